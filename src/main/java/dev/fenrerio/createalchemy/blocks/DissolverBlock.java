/*
 * Kinetic block whose four horizontal gear flags record which neighbors can drive it. withGears
 * rebuilds every flag from CAUtils.isValidKineticSource, both at placement and on each neighbor
 * change. The flags then decide which faces expose a shaft and which horizontal axis the block
 * spins on.
 */
package dev.fenrerio.createalchemy.blocks;

import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.foundation.block.IBE;

import dev.fenrerio.createalchemy.blocks.entities.DissolverBlockEntity;
import dev.fenrerio.createalchemy.libs.CAUtils;
import dev.fenrerio.createalchemy.registries.CAEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Kinetic machine. Each horizontal face shows a gear where a small cogwheel on that face's axis
 * sits beside it, and rotation enters only through those faces.
 */
public class DissolverBlock extends KineticBlock implements IBE<DissolverBlockEntity> {
    public static final BooleanProperty NORTH_GEAR = BooleanProperty.create("north_gear");
    public static final BooleanProperty SOUTH_GEAR = BooleanProperty.create("south_gear");
    public static final BooleanProperty EAST_GEAR = BooleanProperty.create("east_gear");
    public static final BooleanProperty WEST_GEAR = BooleanProperty.create("west_gear");

    public DissolverBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(NORTH_GEAR, false).setValue(SOUTH_GEAR, false)
                .setValue(EAST_GEAR, false).setValue(WEST_GEAR, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(NORTH_GEAR, SOUTH_GEAR, EAST_GEAR, WEST_GEAR);
    }

    /**
     * Maps a face to its flag; UP, DOWN and NORTH all fall through to NORTH_GEAR, so callers must
     * filter out vertical faces first.
     */
    public static BooleanProperty gearFor(Direction side) {
        return switch (side) {
            case SOUTH -> SOUTH_GEAR;
            case EAST -> EAST_GEAR;
            case WEST -> WEST_GEAR;
            default -> NORTH_GEAR;
        };
    }

    /**
     * Rebuilds all four flags from scratch, passing each neighbor's position and the face toward
     * it; the result depends only on the neighbors, never on the previous flags.
     */
    private static BlockState withGears(BlockState state, LevelAccessor level, BlockPos pos) {
        for (Direction side : Direction.Plane.HORIZONTAL) {
            state = state.setValue(gearFor(side), CAUtils.isValidKineticSource(level, pos.relative(side), side));
        }
        return state;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return withGears(defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        BlockState updated = withGears(state, level, pos);
        // Block states are shared canonical instances, so identity shows whether any flag changed;
        // skipping an unchanged state avoids a setBlock and the neighbor updates it triggers.
        if (updated != state) level.setBlock(pos, updated, Block.UPDATE_ALL);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // An east or west gear means axis X; otherwise Z, including when no gear is set at all. If
        // both an X gear and a Z gear are set, X is chosen.
        return state.getValue(EAST_GEAR) || state.getValue(WEST_GEAR) ? Direction.Axis.X : Direction.Axis.Z;
    }

    @Override
    public boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face) {
        // The horizontal check is needed because gearFor maps vertical faces to NORTH_GEAR;
        // without it, a north gear would also open the top and bottom.
        return face.getAxis().isHorizontal() && state.getValue(gearFor(face));
    }

    @Override
    public Class<DissolverBlockEntity> getBlockEntityClass() {
        return DissolverBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends DissolverBlockEntity> getBlockEntityType() {
        return CAEntityRegistry.DISSOLVER.get();
    }
}
