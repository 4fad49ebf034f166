/*
 * Client-side tests that call the centrifuge renderer, an item tooltip and the font directly.
 * render builds the registered renderer and returns what it drew as model-and-pose records. turn
 * builds the expected pose for a spin about the block's vertical center line, so poses can be
 * compared within a small tolerance. The tooltip test sets the global Screen.shiftDown and
 * MEClientConfig.advancedTooltip and does not reset them.
 */
package dev.fenrerio.createalchemy;

import static dev.fenrerio.createalchemy.TestGame.fluid;
import static dev.fenrerio.createalchemy.TestGame.item;
import static dev.fenrerio.createalchemy.TestGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllPartialModels;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.config.MEClientConfig;
import dev.fenrerio.arrow.modernelements.data.Formula;
import dev.fenrerio.createalchemy.blocks.entities.CentrifugeBlockEntity;
import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.registries.CAEntityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientTest {

    @SuppressWarnings("unchecked")
    static List<MultiBufferSource.BufferSource.Drawn> render(CentrifugeBlockEntity be) {
        // The cast is unchecked because PROVIDERS holds providers for block entities of any type.
        var provider = (BlockEntityRendererProvider<CentrifugeBlockEntity>) BlockEntityRenderers.PROVIDERS.get(CAEntityRegistry.CENTRIFUGE.get());
        BlockEntityRenderer<CentrifugeBlockEntity> renderer = provider.create(new BlockEntityRendererProvider.Context(new BlockRenderDispatcher()));
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Partial tick 0, packed light 15, overlay 0; only the resulting draw list is checked.
        renderer.render(be, 0, new PoseStack(), buffers, 15, 0);
        return buffers.drawn;
    }

    static Matrix4f turn(Matrix4f base, float degrees) {
        // Moves the origin to the block's middle in x and z, rotates about Y, and moves back, so
        // the model turns in place rather than around the block's corner.
        return new Matrix4f(base).translate(0.5f, 0, 0.5f).rotateY((float) Math.toRadians(degrees)).translate(-0.5f, 0, -0.5f);
    }

    @Test
    void centrifugeCenterSpinsItsModelsAndOneContainerPerInput() {
        BlockPos pos = TestGame.freshSpot();
        CentrifugeTest.centrifuge(pos);
        CentrifugeBlockEntity center = TestGame.at(pos);
        center.setSpeed(32);
        // Advances to game time 100 exactly, so the spin angle below is fixed.
        TestGame.tick((int) (100 - TestGame.LEVEL.getGameTime()));
        BakedModel containerModel = new BakedModel(CAConstants.makeModelLocation("block/centrifuge_container", "standalone"));
        // With nothing inside, the center draws only a half shaft and its center model.
        assertEquals(List.of(AllPartialModels.SHAFT_HALF, new BakedModel(CAConstants.makeModelLocation("block/centrifuge_center", "standalone"))),
                render(center).stream().map(MultiBufferSource.BufferSource.Drawn::model).toList());

        center.inputInventory.setStackInSlot(0, stack("modernelements:gold_dust", 3));
        center.inputTank.getPrimaryHandler().fill(fluid("minecraft:water", 30), FluidAction.EXECUTE);
        List<MultiBufferSource.BufferSource.Drawn> drawn = render(center);
        assertEquals(6, drawn.size());
        // 960 degrees at game time 100 and speed 32 is 9.6 degrees a tick; since matrices are
        // compared, 960 matches the same pose as 240.
        Matrix4f spin = turn(new Matrix4f(), 960);
        assertTrue(drawn.get(1).pose().equals(spin, 1e-4f), drawn.get(1).pose().toString());
        for (int i = 0; i < 4; i++) {
            assertEquals(containerModel, drawn.get(2 + i).model());
            // Each container is the spun pose turned a further 90 degrees times its index, so the
            // four sit a quarter turn apart.
            assertTrue(drawn.get(2 + i).pose().equals(turn(spin, 90 * i), 1e-4f), "container " + i);
        }
        // An edge part draws nothing; only the center renders.
        assertTrue(render(TestGame.at(pos.relative(Direction.EAST))).isEmpty());
    }

    @Test
    void filterShowsItsFormulaOnShift() {
        TestGame.start();
        Item filter = item("create:filter");
        List<Component> plain = new ArrayList<>();
        // Baseline tooltip, taken before any formula is registered.
        filter.appendHoverText(new ItemStack(filter), Item.TooltipContext.EMPTY, plain, TooltipFlag.Default.NORMAL);

        ModernElements.getInstance().getFormulaRegistry().register("create:filter", new Formula.Builder().chem("iron", 12).chem("sulfur", 1).build());
        List<String> lines = new ArrayList<>();
        for (boolean shift : new boolean[]{false, true}) {
            Screen.shiftDown = shift;
            List<Component> tooltip = new ArrayList<>();
            filter.appendHoverText(new ItemStack(filter), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.Default.NORMAL);
            // A registered formula adds exactly one line at the top and leaves the last line as it
            // was.
            assertEquals(plain.size() + 1, tooltip.size());
            assertEquals(plain.getLast().getString(), tooltip.getLast().getString());
            lines.add(tooltip.getFirst().getString());
        }
        // Screen.shiftDown is still true from the loop's last pass.
        MEClientConfig.advancedTooltip = true;
        List<Component> advanced = new ArrayList<>();
        filter.appendHoverText(new ItemStack(filter), Item.TooltipContext.EMPTY, advanced, TooltipFlag.Default.NORMAL);
        lines.add(advanced.getFirst().getString());
        // Without shift, a hint; with shift, each element with a subscript count; in advanced
        // mode, a compact formula that drops a count of 1, giving Fe₁₂S.
        assertEquals(List.of("[Hold Shift for Formula]", "iron x₁₂, sulfur x₁", "Fe₁₂S"), lines);
    }

    @Test
    void fontDrawsNewlinesAsSpaces() {
        TestGame.start();
        Font font = new Font();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Drawing starts at x 10; the returned value is the x where it ended.
        int end = font.drawInBatch(FormattedCharSequence.forward("ab\ncd", Style.EMPTY), 10, 0, -1, false, new Matrix4f(), buffers, Font.DisplayMode.NORMAL, 0, 15);
        font.drawInBatch(FormattedCharSequence.forward("ef", Style.EMPTY), 0, 0, -1, false, new Matrix4f(), buffers, Font.DisplayMode.NORMAL, 0, 15);
        // The newline is recorded as a space, and each draw call adds one entry.
        assertEquals(List.of("ab cd", "ef"), font.drawn);
        assertEquals(40, end);
    }
}
