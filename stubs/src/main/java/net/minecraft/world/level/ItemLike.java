// Stand-in for Minecraft's ItemLike: item provider.
package net.minecraft.world.level;
public interface ItemLike {
	net.minecraft.world.item.Item asItem();
}
