// Stand-in for Create's BlazeBurnerBlock: heater with HEAT_LEVEL.
package com.simibubi.create.content.processing.burner;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.EnumProperty;
/**
 * Has no block entity, so the heat level changes only when the state is set directly, unlike
 * Create's burner, which drives it from its block entity.
 */
public class BlazeBurnerBlock extends Block {
	public static final EnumProperty<HeatLevel> HEAT_LEVEL = EnumProperty.create("blaze", HeatLevel.class);
	public BlazeBurnerBlock(Properties props) { super(props); registerDefaultState(defaultBlockState().setValue(HEAT_LEVEL, HeatLevel.SMOULDERING)); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HEAT_LEVEL); }
	public static HeatLevel getHeatLevelOf(BlockState state) { return state.hasProperty(HEAT_LEVEL) ? state.getValue(HEAT_LEVEL) : HeatLevel.NONE; }
	public enum HeatLevel implements StringRepresentable {
		NONE, SMOULDERING, FADING, KINDLED, SEETHING;
		public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
	}
}
