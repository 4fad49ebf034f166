// Stand-in for Create's IRotate: rotation axis, speed levels.
package com.simibubi.create.content.kinetics.base;
import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
public interface IRotate {
	enum SpeedLevel {
		NONE(0), SLOW(1), MEDIUM(30), FAST(100);
		private int speed;
		SpeedLevel(int speed) { this.speed = speed; }
		/**
		 * Returns fixed numbers here, unlike Create, which reads the medium and fast thresholds
		 * from its server config.
		 */
		public float getSpeedValue() { return speed; }
	}
	boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face);
	Direction.Axis getRotationAxis(BlockState state);
	default SpeedLevel getMinimumRequiredSpeedLevel() { return SpeedLevel.NONE; }
}
