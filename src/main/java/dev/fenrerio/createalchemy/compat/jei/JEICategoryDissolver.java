/*
 * Defines the JEI page for dissolver recipes: an item input, an optional fluid input, the
 * dissolver block with a duration tooltip, heat-source icons, fluid outputs each paired with a
 * dissolver tank slot, and item outputs with chance tooltips. setRecipe places the JEI slots, and
 * draw paints frames behind the item input, fluid input and output slots. Both methods use the
 * shared origin fields so the frames stay aligned with the slots. Fluid outputs fill columns of
 * five from x=60, stepping 36 pixels right to leave room for a tank slot left of each. Item
 * outputs fill columns of five from x=132, stepping 18.
 */
package dev.fenrerio.createalchemy.compat.jei;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import dev.fenrerio.createalchemy.recipes.DissolverRecipe;
import dev.fenrerio.createalchemy.registries.CABlockRegistry;
import dev.fenrerio.createalchemy.registries.CAJEITypeRegistry;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JEICategoryDissolver implements IRecipeCategory<DissolverRecipe> {

    private final IDrawable icon;
    private final IDrawable background;
    private final IDrawable slot;

    /**
     * Top edge shared by every output column. fluidOriginX and itemOriginX are the left edges of
     * the first fluid and first item output columns.
     */
    private final int originY = 5;
    private final int fluidOriginX = 60;
    private final int itemOriginX = 132;

    JEICategoryDissolver(IGuiHelper guiHelper) {
        icon = guiHelper.createDrawableItemStack(CABlockRegistry.DISSOLVER.asStack());
        background = guiHelper.createBlankDrawable(getWidth(), getHeight());
        slot = guiHelper.getSlotDrawable();
    }

    @NotNull
    @Override
    public RecipeType<DissolverRecipe> getRecipeType() {
        return CAJEITypeRegistry.DISSOLVER_RECIPE_TYPE;
    }

    @NotNull
    @Override
    public Component getTitle() {
        return Component.literal("Dissolving").withStyle(ChatFormatting.GOLD);
    }

    @Nullable
    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return 177;
    }

    @Override
    public int getHeight() {
        return 100;
    }

    @Override
    public void draw(
            @NotNull DissolverRecipe recipe,
            @NotNull IRecipeSlotsView recipeSlotsView,
            @NotNull GuiGraphics guiGraphics,
            double mouseX,
            double mouseY
    ) {

        /*
         * Item Input Origin     {X,Y} 15, 5
         * Fluid Output Origin   {X,Y} 60, 5
         * Item Output Origin    {X,Y} 132, 5
         * Max 5 slots per column
         */

        int slotOffset = -1;
        background.draw(guiGraphics, 0,0);

        // Item Input
        slot.draw(guiGraphics, 15+slotOffset, 5+slotOffset);

        // The fluid input frame sits one row below the item input and is drawn only when the
        // recipe has a fluid ingredient, matching setRecipe.
        if(!recipe.getFluidIngredients().isEmpty()){
            slot.draw(guiGraphics, 15+slotOffset, 23+slotOffset);
        }

        // Frame coordinates are the slot coordinates shifted by -1 so each 18-pixel frame
        // surrounds its 16-pixel ingredient. The first fluid frame is at (59,4), around the slot
        // at (60,5).
        int yOrigin = originY + slotOffset;
        int xOffset = fluidOriginX + slotOffset;
        int yOffset = yOrigin;
        int count = 0;

        // Fluid Outputs
        if(!recipe.getFluidResults().isEmpty()) {
            for (FluidStack fluid : recipe.getFluidResults()) {
                slot.draw(guiGraphics, xOffset, yOffset);
                yOffset += 18;
                count += 1;
                // After every fifth fluid the column resets to the top and moves 36 pixels right,
                // two slot widths, because each fluid column also holds its tank slot. A sixth
                // fluid lands at x=96 in setRecipe.
                if (count % 5 == 0) {
                    yOffset = yOrigin;
                    xOffset += 36;
                }
            }
        }

        // Create Item Outputs
        if(!recipe.getRollableResults().isEmpty()) {
            // Item output frames keep their own count and start their own column at itemOriginX,
            // apart from the fluid columns.
            xOffset = itemOriginX+slotOffset;
            yOffset = yOrigin;
            count = 0;

            for (ProcessingOutput result : recipe.getRollableResults()) {
                slot.draw(guiGraphics, xOffset, yOffset);
                yOffset += 18;
                count += 1;
                // Item columns need only one slot width, so they step 18 pixels; the sixth item
                // goes to x=150, y=5.
                if (count % 5 == 0) {
                    xOffset += 18;
                    yOffset = yOrigin;
                }
            }
        }
    }

    /**
     * The machine slot at (15,60) shows the dissolver block with a tooltip that converts the
     * duration from ticks to seconds, so 100 becomes 5.0 seconds. The item input uses only the
     * first ingredient and needs a non-empty list, since getFirst throws on an empty one.
     */
    @Override
    public void setRecipe(
            @NotNull IRecipeLayoutBuilder builder,
            @NotNull DissolverRecipe recipe,
            @NotNull IFocusGroup focuses
    ) {

        // Recipe Machine
        builder.addInputSlot(15, 60)
                .addItemStack(new ItemStack(CABlockRegistry.DISSOLVER))
                .addRichTooltipCallback((recipeSlotView, tooltip) ->
                        tooltip.add(Component.literal("Duration: ")
                                .append(Component.literal(recipe.getProcessingDuration()/20f+" seconds").withStyle(ChatFormatting.GOLD))
                        ));

        // Item Input
        builder.addInputSlot(15, 5).addIngredients(recipe.getIngredients().getFirst());

        // Fluid Input
        if(!recipe.getFluidIngredients().isEmpty()) {
            SizedFluidIngredient fluidIngredient = recipe.getFluidIngredients().getFirst();
            // Only the first accepted fluid of the first fluid ingredient is shown, always
            // displayed as 1000 mb. The tooltip reports that stack's own amount as a float, e.g.
            // 250.0mb.
            FluidStack stack = fluidIngredient.getFluids()[0];

            builder.addInputSlot(15, 23)
                    .addFluidStack(stack.getFluid(), 1000)
                    .addRichTooltipCallback((recipeSlotView, tooltip) -> {
                        float amount = stack.getAmount();
                        tooltip.add(Component.literal("Amount: ")
                                .append(Component.literal(amount+"mb").withStyle(ChatFormatting.GOLD))
                        );
                    });
        }

        // Recipe Heat Sources
        if(!recipe.getRequiredHeat().equals(HeatCondition.NONE)) {
            // Any heat requirement other than NONE shows a blaze burner, and SUPERHEATED adds a
            // blaze cake beside it. Both are render-only slots, so JEI treats neither as an input
            // or output.
            builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 6, 78).addItemLike(AllBlocks.BLAZE_BURNER.asItem());

            if(recipe.getRequiredHeat().equals(HeatCondition.SUPERHEATED)) {
                builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 24, 78).addItemLike(AllItems.BLAZE_CAKE);
            }
        }

        // These are the unshifted slot positions; draw subtracts one from the same origins.
        int yOrigin = originY;
        int xOffset = fluidOriginX;
        int yOffset = yOrigin;
        int count = 0;

        // Fluid Outputs
        if(!recipe.getFluidResults().isEmpty()) {
            for (FluidStack fluid : recipe.getFluidResults()) {
                // Each fluid output is paired with a dissolver tank input one slot to its left,
                // e.g. x=42 beside the fluid at x=60.
                builder.addInputSlot(xOffset-18, yOffset).addItemStack(new ItemStack(CABlockRegistry.DISSOLVER_TANK, 1));
                // The fluid is displayed as 1000 mb; the recipe's real amount appears only in the
                // tooltip.
                builder.addOutputSlot(xOffset, yOffset).addFluidStack(fluid.getFluid(), 1000).addRichTooltipCallback((recipeSlotView, tooltip) -> {
                    float amount = fluid.getAmount();
                    tooltip.add(Component.literal("Amount: ")
                            .append(Component.literal(amount+"mb").withStyle(ChatFormatting.GOLD))
                    );
                });
                yOffset += 18;
                count += 1;
                if (count % 5 == 0) {
                    yOffset = yOrigin;
                    xOffset += 36;
                }
            }
        }


        // Create Item Outputs
        if(!recipe.getRollableResults().isEmpty()) {
            xOffset = itemOriginX;
            yOffset = yOrigin;
            count = 0;

            for (ProcessingOutput result : recipe.getRollableResults()) {
                builder.addOutputSlot(xOffset, yOffset)
                        .addItemStack(result.getStack())
                        .addRichTooltipCallback((recipeSlotView, tooltip) -> {
                            // The chance line appears only when the chance is below 1, so 0.5
                            // reads Chance: 50.0%.
                            float chance = result.getChance();
                            if(chance < 1) {
                                tooltip.add(Component.literal("Chance: ")
                                        .append(Component.literal(String.format("%.1f%%", chance*100)).withStyle(ChatFormatting.GOLD))
                                );
                            }
                        });
                yOffset += 18;
                count += 1;
                if (count % 5 == 0) {
                    xOffset += 18;
                    yOffset = yOrigin;
                }
            }
        }
    }
}
