// Stand-in for Minecraft's BlockStateProperties: shared state properties.
package net.minecraft.world.level.block.state.properties;
import static net.minecraft.core.Direction.*;
public class BlockStateProperties {
	public static final DirectionProperty FACING = DirectionProperty.create("facing", values());
	public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", NORTH, EAST, SOUTH, WEST);
	public static final EnumProperty<Axis> AXIS = EnumProperty.create("axis", Axis.class);
}
