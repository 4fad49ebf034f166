/*
 * Defines the JEI page for centrifuge recipes: an optional item input, an optional fluid input,
 * the centrifuge block as a fixed machine slot, and any mix of item and fluid outputs. setRecipe
 * places the real JEI slots, while draw paints the slot frames behind them. Both methods repeat
 * the same layout arithmetic, so they must change together. setupNextSlot places outputs four to a
 * column before starting a new column to the right.
 */
package dev.fenrerio.createalchemy.compat.jei;

import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import dev.fenrerio.arrow.modernelements.data.IChemicalAttributes;
import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.registries.CABlockRegistry;
import dev.fenrerio.createalchemy.registries.CAJEITypeRegistry;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JEICategoryCentrifuge implements IRecipeCategory<CentrifugeRecipe> {

    private final IDrawable icon;
    private final IDrawable background;
    private final IDrawable slot;

    JEICategoryCentrifuge(IGuiHelper guiHelper) {
        icon = guiHelper.createDrawableItemStack(CABlockRegistry.CENTRIFUGE.asStack());
        background = guiHelper.createBlankDrawable(getWidth(), getHeight());
        slot = guiHelper.getSlotDrawable();
    }

    @NotNull
    @Override
    public RecipeType<CentrifugeRecipe> getRecipeType() {
        return CAJEITypeRegistry.CENTRIFUGE_RECIPE_TYPE;
    }

    @NotNull
    @Override
    public Component getTitle() {
        return Component.literal("Centrifuging").withStyle(ChatFormatting.GREEN);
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
        return 80;
    }

    @Override
    public void draw(
            @NotNull CentrifugeRecipe recipe,
            @NotNull IRecipeSlotsView recipeSlotsView,
            @NotNull GuiGraphics guiGraphics,
            double mouseX,
            double mouseY
    ) {

        // Slot frames are 18 pixels wide with a 1-pixel border. Shifting by -1 centres each frame
        // on the 16-pixel ingredient that setRecipe places at the unshifted coordinates.
        int slotOffset = -1;
        background.draw(guiGraphics, 0, 0);

        // Frames are drawn only for inputs the recipe has, matching the conditional slots in
        // setRecipe. The machine slot at (15,46) gets no frame.
        if(!recipe.getIngredients().isEmpty()) {
            slot.draw(guiGraphics, 15+slotOffset, 10+slotOffset);
        }

        if(!recipe.getFluidIngredients().isEmpty()) {
            slot.draw(guiGraphics, 15+slotOffset, 28+slotOffset);
        }

        // Create the outputs
        List<ProcessingOutput> itemResults = recipe.getRollableResults();
        List<FluidStack> fluidResults = recipe.getFluidResults();
        int totalOutputs = itemResults.size() + fluidResults.size();

        // With four or more outputs the column starts near the top at y=4. Fewer outputs are
        // centred in the 80-pixel height: two give (80-36)/2 = 22, three give 13.
        int yOrigin = totalOutputs >= 4 ? 4 : (getHeight()-(totalOutputs*18))/2;
        int[] currentPos = new int[] { 73, yOrigin };
        int totalCount = 0;
        for(ProcessingOutput result : itemResults) {
            slot.draw(guiGraphics,currentPos[0]+slotOffset, currentPos[1]+slotOffset);
            totalCount+=1;
            setupNextSlot(totalCount, currentPos, yOrigin);
        }
        // Fluids continue where the item outputs stopped, because currentPos and totalCount carry
        // over from the item loop.
        for(FluidStack fluid : fluidResults) {
            slot.draw(guiGraphics,currentPos[0]+slotOffset, currentPos[1]+slotOffset);
            totalCount+=1;
            setupNextSlot(totalCount, currentPos, yOrigin);
        }
    }

    @Override
    public void setRecipe(
            @NotNull IRecipeLayoutBuilder builder,
            @NotNull CentrifugeRecipe recipe,
            @NotNull IFocusGroup focuses
    ) {

        // Recipe Machine
        builder.addInputSlot(15, 46)
                .addItemLike(CABlockRegistry.CENTRIFUGE);

        // Item Input
        if(!recipe.getIngredients().isEmpty()) {
            // Only the first item ingredient is shown; any further ingredients get no slot.
            builder.addInputSlot(15, 10).addIngredients(recipe.getIngredients().getFirst());
        }

        // Fluid Input
        if(!recipe.getFluidIngredients().isEmpty()) {
            SizedFluidIngredient fluidIngredient = recipe.getFluidIngredients().getFirst();

            // Shows every fluid the ingredient accepts, drawn as a 16x16 tank whose capacity is
            // the ingredient's own amount, so the tank appears full at exactly that amount.
            builder.addInputSlot(15, 28)
                    .addIngredients(NeoForgeTypes.FLUID_STACK, List.of(fluidIngredient.getFluids()))
                    .setFluidRenderer(fluidIngredient.amount(), false, 16, 16);
        }

        // Create the outputs
        List<ProcessingOutput> itemResults = recipe.getRollableResults();
        List<FluidStack> fluidResults = recipe.getFluidResults();
        int totalOutputs = itemResults.size() + fluidResults.size();

        int yOrigin = totalOutputs >= 4 ? 4 : (getHeight()-(totalOutputs*18))/2;
        int[] currentPos = new int[] { 73, yOrigin };
        int totalCount = 0;
        for(ProcessingOutput result : itemResults) {
            // The slot shows the result stack alone. Its roll chance appears only in the tooltip
            // and only when below 1, so 0.25 reads Chance: 25.0%.
            builder.addOutputSlot(currentPos[0], currentPos[1])
                    .addItemStack(result.getStack())
                    .addRichTooltipCallback((recipeSlotView, tooltip) -> {
                        float chance = result.getChance();
                        if(chance < 1) {
                            tooltip.add(Component.literal("Chance: ")
                                    .append(Component.literal(String.format("%.1f%%", chance*100)).withStyle(ChatFormatting.GOLD))
                            );
                        }
                    });
            totalCount+=1;
            setupNextSlot(totalCount, currentPos, yOrigin);
        }
        for(FluidStack fluid : fluidResults) {
            // The slot always displays 1000 mb. The recipe's real amount goes into the tooltip,
            // printed from a float, so 250 shows as 250.0mb.
            builder.addOutputSlot(currentPos[0], currentPos[1])
                    .addFluidStack(fluid.getFluid(), 1000)
                    .addRichTooltipCallback((recipeSlotView, tooltip) -> {
                        float amount = fluid.getAmount();
                        Fluid fluidType = fluid.getFluid();

                        // Fluids that implement IChemicalAttributes get an extra tooltip line from
                        // their attribute definition; other fluids show only the amount.
                        if(fluidType instanceof IChemicalAttributes chemicalFluid) {
                            tooltip.add(chemicalFluid.getAttributes().getDefinition().getComponent());
                        }

                        tooltip.add(Component.literal("Amount: ")
                                .append(Component.literal(amount+"mb").withStyle(ChatFormatting.GOLD))
                        );
                    });
            totalCount+=1;
            setupNextSlot(totalCount, currentPos, yOrigin);
        }
    }

    /**
     * index is the number of slots already placed. After every fourth slot it moves one 18-pixel
     * column right and back to yOrigin; otherwise it moves one row down. With five outputs and
     * yOrigin 4, slots land at (73,4), (73,22), (73,40), (73,58), then (91,4).
     */
    private void setupNextSlot(
            int index,
            int[] coords,
            int yOrigin
    ) {
        if(index>0 && index%4==0) {
            coords[0]+=18;
            coords[1] = yOrigin;
        } else if(index>0){
            coords[1]+=18;
        }
    }
}
