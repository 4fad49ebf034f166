// Stand-in for Minecraft's ModelResourceLocation: model id and variant.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id, String variant) {
	public String toString() { return id + "#" + variant; }
}
