/*
 * Registers the centrifuge's renderer on the client side. Each renderer is built with the block
 * render dispatcher from the provider context.
 */
package dev.fenrerio.createalchemy.libs;

import dev.fenrerio.createalchemy.blocks.entities.CentrifugeBlockEntity;
import dev.fenrerio.createalchemy.renderers.CentrifugeRenderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class CAClientRegistration {
    public static void registerRenderers(BlockEntityType<CentrifugeBlockEntity> type) {
        BlockEntityRenderers.register(type, context -> new CentrifugeRenderer(context.getBlockRenderDispatcher()));
    }

}
