// Stand-in for Minecraft's MapColor: map colour.
package net.minecraft.world.level.material;
public record MapColor(int col) {
	public static final MapColor NONE = new MapColor(0), STONE = new MapColor(0x707070), METAL = new MapColor(0xA7A7A7), GOLD = new MapColor(0xFAEE4D);
}
