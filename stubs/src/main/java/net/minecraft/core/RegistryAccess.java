// Stand-in for Minecraft's RegistryAccess: built-in registries access.
package net.minecraft.core;
public interface RegistryAccess extends HolderLookup.Provider {
	RegistryAccess EMPTY = new RegistryAccess() {};
	static RegistryAccess fromBuiltIn() { return EMPTY; }
}
