// Stand-in for Create's CogWheelBlock: small or large cog on AXIS.
package com.simibubi.create.content.kinetics.simpleRelays;
import com.simibubi.create.content.kinetics.base.KineticBlock;
import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class CogWheelBlock extends KineticBlock {
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;
	private boolean isLarge;
	public CogWheelBlock(boolean large, Properties props) {
		super(props);
		isLarge = large;
		registerDefaultState(defaultBlockState().setValue(AXIS, Direction.Axis.Y));
	}
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AXIS); }
	public boolean isLargeCog() { return isLarge; }
	public Direction.Axis getRotationAxis(BlockState state) { return state.getValue(AXIS); }
	public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) { return face.getAxis() == state.getValue(AXIS); }
}
