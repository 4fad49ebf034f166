/*
 * Horizontal-facing block for the dissolver's output tank, tied to the dissolver tank block entity
 * type. Its only state is FACING, which is set at placement to point back at the player who placed
 * it.
 */
package dev.fenrerio.createalchemy.blocks;

import com.simibubi.create.foundation.block.IBE;

import dev.fenrerio.createalchemy.blocks.entities.DissolverTankBlockEntity;
import dev.fenrerio.createalchemy.registries.CAEntityRegistry;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * Output tank stacked above a dissolver. It faces the player who placed it, and its fluid can be
 * taken only through that face.
 */
public class DissolverTankBlock extends HorizontalDirectionalBlock implements IBE<DissolverTankBlockEntity> {

    public DissolverTankBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here before the constructor's setValue can use it; it is the
        // block's only property.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is the way the player looks, so its opposite faces them: a player
        // looking north places a tank facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public Class<DissolverTankBlockEntity> getBlockEntityClass() {
        return DissolverTankBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends DissolverTankBlockEntity> getBlockEntityType() {
        return CAEntityRegistry.DISSOLVER_TANK.get();
    }
}
