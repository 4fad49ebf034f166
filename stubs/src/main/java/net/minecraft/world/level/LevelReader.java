// Stand-in for Minecraft's LevelReader: readable world.
package net.minecraft.world.level;
public interface LevelReader extends BlockGetter {}
