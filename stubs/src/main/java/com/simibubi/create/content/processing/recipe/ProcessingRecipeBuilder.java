// Stand-in for Create's ProcessingRecipeBuilder: builds processing recipes.
package com.simibubi.create.content.processing.recipe;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
public abstract class ProcessingRecipeBuilder<P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>, S extends ProcessingRecipeBuilder<P, R, S>> {
	protected ProcessingRecipe.Factory<P, R> factory;
	protected P params;
	protected ResourceLocation recipeId;
	/**
	 * No method here adds to this list and nothing writes it out, whereas Create's builder lets
	 * conditions such as a loaded mod be attached and saves them with the recipe.
	 */
	protected List<Object> recipeConditions = new ArrayList<>();
	public ProcessingRecipeBuilder(ProcessingRecipe.Factory<P, R> f, ResourceLocation id) { factory = f; recipeId = id; params = createParams(); }
	protected abstract P createParams();
	public abstract S self();
	public S require(ItemLike item) { return require(Ingredient.of(item)); }
	public S require(Ingredient ingredient) { params.ingredients.add(ingredient); return self(); }
	public S require(FlowingFluid fluid, int amount) { return require(SizedFluidIngredient.of(fluid.getSource(), amount)); }
	public S require(SizedFluidIngredient ingredient) { params.fluidIngredients.add(ingredient); return self(); }
	public S output(ItemLike item) { return output(new ItemStack(item)); }
	public S output(ItemStack stack) { return output(1, stack); }
	public S output(float chance, ItemStack stack) { params.results.add(new ProcessingOutput(stack, chance)); return self(); }
	public S output(Fluid fluid, int amount) { return output(new FluidStack(fluid, amount)); }
	public S output(FluidStack stack) { params.fluidResults.add(stack); return self(); }
	public S duration(int ticks) { params.processingDuration = ticks; return self(); }
	public S requiresHeat(HeatCondition heat) { params.requiredHeat = heat; return self(); }
	public R build() { return factory.create(params); }
}
