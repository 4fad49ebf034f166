// Stand-in for Minecraft's SoundType: sound set (name only).
package net.minecraft.world.level.block;
public record SoundType(String name) {
	public static final SoundType STONE = new SoundType("stone"), METAL = new SoundType("metal"), NETHERITE_BLOCK = new SoundType("netherite_block");
}
