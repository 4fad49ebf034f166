/*
 * Block for a 3x1x3 centrifuge that exists as nine block states, told apart by one DIRECTION
 * property. Placement first checks the eight surrounding spots. setPlacedBy then fills them with
 * this same block, each tagged with its compass offset. On removal, any part finds its way back to
 * the center through that offset and clears the rest. Only the center exposes a shaft, facing
 * down, and every part carries the centrifuge block entity type.
 */
package dev.fenrerio.createalchemy.blocks;

import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.foundation.block.IBE;

import dev.fenrerio.createalchemy.blocks.entities.CentrifugeBlockEntity;
import dev.fenrerio.createalchemy.data.CompassDirection;
import dev.fenrerio.createalchemy.registries.CAEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.Nullable;

/**
 * A 3x1x3 multiblock. The placed block is the CENTER; the eight blocks around it carry their
 * offset from it. Only the center takes rotation, from below.
 */
public class CentrifugeBlock extends KineticBlock implements IBE<CentrifugeBlockEntity> {
    /**
     * Each part's position relative to the center; CENTER marks the placed block, which is the
     * only one that takes rotation.
     */
    public static final EnumProperty<CompassDirection> DIRECTION = EnumProperty.create("direction", CompassDirection.class);

    public CentrifugeBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(DIRECTION, CompassDirection.CENTER));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(DIRECTION);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // The clicked spot becomes the center, and every other offset must already be replaceable;
        // stone at (1,0,-1), for example, makes this return null, which cancels the placement.
        BlockPos center = context.getClickedPos();
        for (CompassDirection dir : CompassDirection.values()) {
            if (dir.isCenter() || context.getLevel().getBlockState(center.offset(dir.getOffset())).canBeReplaced()) continue;
            // getPlayer is null when nothing player-driven placed the block, so the action-bar
            // hint is skipped then.
            if (context.getPlayer() != null) {
                context.getPlayer().displayClientMessage(Component.translatable("createalchemy.centrifuge.no_room"), true);
            }
            return null;
        }
        // Always the CENTER state; the other eight are written only once the block has actually
        // been placed.
        return defaultBlockState();
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Built with state.setValue, so each part differs from the center only in DIRECTION.
        for (CompassDirection dir : CompassDirection.values()) {
            if (!dir.isCenter()) level.setBlock(pos.offset(dir.getOffset()), state.setValue(DIRECTION, dir), Block.UPDATE_ALL);
        }
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block type changes, not when a property of a part changes.
        if (!state.is(newState.getBlock())) {
            // Breaking any part takes the other eight with it.
            BlockPos center = state.getValue(DIRECTION).getCenter(pos);
            for (CompassDirection dir : CompassDirection.values()) {
                BlockPos part = center.offset(dir.getOffset());
                // Each removeBlock re-enters onRemove for that part; the is(this) check skips
                // spots already cleared or taken by another block, so the cascade ends and leaves
                // foreign blocks alone.
                if (!part.equals(pos) && level.getBlockState(part).is(this)) level.removeBlock(part, false);
            }
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return Direction.Axis.Y;
    }

    @Override
    public boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face) {
        // Only the center connects a shaft, and only through its bottom face; edge and corner
        // parts never take rotation.
        return face == Direction.DOWN && state.getValue(DIRECTION).isCenter();
    }

    @Override
    public Class<CentrifugeBlockEntity> getBlockEntityClass() {
        return CentrifugeBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CentrifugeBlockEntity> getBlockEntityType() {
        return CAEntityRegistry.CENTRIFUGE.get();
    }
}
