// Stand-in for Create's ItemApplicationRecipe: item application recipe.
package com.simibubi.create.content.kinetics.deployer;
import com.simibubi.create.content.processing.recipe.*;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeInput;
/**
 * Has no keepHeldItem flag, unlike Create's version, which can leave the applied item unconsumed.
 */
public abstract class ItemApplicationRecipe extends StandardProcessingRecipe<RecipeInput> {
	public ItemApplicationRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) { super(typeInfo, params); }
	public static class Builder<R extends ItemApplicationRecipe> extends StandardProcessingRecipe.Builder<R> {
		public Builder(StandardProcessingRecipe.Factory<R> f, ResourceLocation id) { super(f, id); }
	}
}
