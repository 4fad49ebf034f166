// Stand-in for Minecraft's HolderLookup: registry lookup provider.
package net.minecraft.core;
public interface HolderLookup {
	interface Provider {}
}
