// Stand-in for Create's ProcessingRecipe: processing recipe.
package com.simibubi.create.content.processing.recipe;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
public abstract class ProcessingRecipe<I extends RecipeInput, P extends ProcessingRecipeParams> implements Recipe<I> {
	public interface Factory<P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>> { R create(P params); }
	protected P params;
	protected IRecipeTypeInfo typeInfo;
	protected NonNullList<FluidStack> fluidResults;
	public ProcessingRecipe(IRecipeTypeInfo typeInfo, P params) { this.typeInfo = typeInfo; this.params = params; fluidResults = params.fluidResults; }
	/**
	 * These limits are never checked in this stub, while Create's recipe validates its params
	 * against them and logs warnings.
	 */
	protected int getMaxInputCount() { return 9; }
	protected int getMaxOutputCount() { return 4; }
	protected int getMaxFluidInputCount() { return 0; }
	protected int getMaxFluidOutputCount() { return 0; }
	protected boolean canRequireHeat() { return false; }
	protected boolean canSpecifyDuration() { return true; }
	public boolean matches(I input, Level level) {
		List<ItemStack> left = new ArrayList<>();
		for (int i = 0; i < input.size(); i++) left.add(input.getItem(i).copy());
		outer:
		for (Ingredient ing : params.ingredients) {
			for (ItemStack s : left) if (!s.isEmpty() && ing.test(s)) { s.shrink(1); continue outer; }
			return false;
		}
		return true;
	}
	public NonNullList<Ingredient> getIngredients() { return params.ingredients; }
	public NonNullList<SizedFluidIngredient> getFluidIngredients() { return params.fluidIngredients; }
	public List<ProcessingOutput> getRollableResults() { return params.results; }
	public List<ItemStack> getRollableResultsAsItemStacks() { return params.results.stream().map(ProcessingOutput::getStack).toList(); }
	public NonNullList<FluidStack> getFluidResults() { return fluidResults; }
	public int getProcessingDuration() { return params.processingDuration; }
	public HeatCondition getRequiredHeat() { return params.requiredHeat; }
	public ItemStack getResultItem(HolderLookup.Provider r) { return params.results.isEmpty() ? ItemStack.EMPTY : params.results.getFirst().getStack(); }
	public RecipeSerializer<?> getSerializer() { return typeInfo.getSerializer(); }
	public RecipeType<?> getType() { return typeInfo.getType(); }
}
