/*
 * Draws the centrifuge's moving parts each frame, but only for non-edge block entities. Everything
 * is spun around the block's vertical centre line by an angle built from render time and rotation
 * speed. For the CENTER variant it first adds a half shaft. It then draws the standalone centre
 * model and one container model per unit of input, up to 16, spaced evenly around the circle. All
 * transforms sit inside one push/pop pair, so the caller's pose stack is left unchanged.
 */
package dev.fenrerio.createalchemy.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.AllPartialModels;

import dev.fenrerio.createalchemy.blocks.CentrifugeBlock;
import dev.fenrerio.createalchemy.blocks.entities.CentrifugeBlockEntity;
import dev.fenrerio.createalchemy.data.CompassDirection;
import dev.fenrerio.createalchemy.libs.CAConstants;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.NotNull;

public class CentrifugeRenderer implements BlockEntityRenderer<CentrifugeBlockEntity> {
    
    private final BlockRenderDispatcher dispatcher;
    
    public CentrifugeRenderer(BlockRenderDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public void render(@NotNull CentrifugeBlockEntity centrifugeBlockEntity, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        
        // Edge blocks of the multiblock draw nothing here, so the spinning parts are drawn once,
        // from the non-edge block.
        if(centrifugeBlockEntity.isEdge()) return;
        
        Level level = centrifugeBlockEntity.getLevel();
        if(level == null) return;

        final BlockState state = centrifugeBlockEntity.getBlockState();
        float time = AnimationTickHolder.getRenderTime(level);
        float speed = centrifugeBlockEntity.getSpeed();
        // The angle is in degrees: render time × speed × 0.3, for example 100 ticks at speed 32
        // gives 960°.
        float angle = (time * speed * 3 / 10F);

        poseStack.pushPose();
        // The translate, rotate and translate-back steps turn the pose about the block's centre
        // (0.5, 0.5) rather than its corner.
        poseStack.translate(0.5, 0f, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(angle));
        poseStack.translate(-0.5, 0f, -0.5);
        
        if(state.getValue(CentrifugeBlock.DIRECTION) == CompassDirection.CENTER) {
            
            // The Y axis is squashed to half before the shift, so the 1-unit translate moves the
            // shaft up by half a block.
            poseStack.scale(1, 0.5f, 1);
            poseStack.translate(0, 1, 0);
            
            poseStack.mulPose(Axis.XP.rotationDegrees(90));
            
            CachedBuffers.partial(AllPartialModels.SHAFT_HALF, state).rotateCentered(0, Direction.UP).light(combinedLight).renderInto(poseStack, buffer.getBuffer(RenderType.solid()));
            
            // These three steps undo the earlier ones in reverse order (90°+270°=360°, then -1,
            // then ×2), so the later models see only the spin.
            poseStack.mulPose(Axis.XP.rotationDegrees(270));
            poseStack.translate(0, -1, 0);
            poseStack.scale(1, 2, 1);
            
        }
        
        // The model is looked up each frame by its standalone location and drawn with the cutout
        // layer, with no block state passed.
        BakedModel model = dispatcher.getBlockModelShaper().getModelManager().getModel(CAConstants.makeModelLocation("block/centrifuge_center", "standalone"));
    
        dispatcher.getModelRenderer().renderModel(
                poseStack.last(),
                buffer.getBuffer(RenderType.cutout()), 
                null, 
                model,
                1.0f, 
                1.0f, 
                1.0f, 
                combinedLight, 
                combinedOverlay);
        
        ItemStack inputStack = centrifugeBlockEntity.inputInventory.getStackInSlot(0);
        FluidStack inputFluidStack = centrifugeBlockEntity.inputTank.getPrimaryHandler().getFluid();
        
        // Every 25 mB of input fluid counts like one input item
        int count = inputStack.getCount() + (inputFluidStack.isEmpty() ? 0 : (inputFluidStack.getAmount() / 25));
        
        if (count > 0) {
            BakedModel containerModel = dispatcher.getBlockModelShaper().getModelManager()
                    .getModel(CAConstants.makeModelLocation("block/centrifuge_container", "standalone"));

            // Capping at 16 limits draw calls. Above that, the ring looks the same however much
            // input there is.
            int toRender = Math.min(count, 16); 
            
            for (int i = 0; i < toRender; i++) {
                poseStack.pushPose();

                poseStack.translate(0.5f, 0f, 0.5f);
                // The containers are spaced evenly, so 7 gives about 51.4° between them and 16
                // gives 22.5°.
                float stepAngle = i * (360f / toRender);
                poseStack.mulPose(Axis.YP.rotationDegrees(stepAngle));
                poseStack.translate(-0.5f, 0f, -0.5f);

                dispatcher.getModelRenderer().renderModel(
                        poseStack.last(),
                        buffer.getBuffer(RenderType.solid()),
                        null,
                        containerModel,
                        1.0f, 1.0f, 1.0f,
                        combinedLight,
                        combinedOverlay
                );

                // Each container pops its own rotation, so the step angles do not pile up across
                // loop passes.
                poseStack.popPose();
            }
        }
        
        // This pop matches the push before the spin, leaving the pose stack as the caller passed
        // it.
        poseStack.popPose();
        
    }
    
}
