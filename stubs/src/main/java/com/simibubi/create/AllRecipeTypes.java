// Stand-in for Create's AllRecipeTypes: Create recipe types.
package com.simibubi.create;
import com.simibubi.create.content.fluids.transfer.FillingRecipe;
import com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe;
import com.simibubi.create.content.kinetics.mixer.*;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.*;
public enum AllRecipeTypes implements IRecipeTypeInfo {
	/**
	 * Only four of Create's recipe types; Create also has pressing, milling and others.
	 */
	COMPACTING(CompactingRecipe::new), MIXING(MixingRecipe::new), FILLING(FillingRecipe::new), DEPLOYING(DeployerApplicationRecipe::new);
	private ResourceLocation id = Create.asResource(name().toLowerCase());
	private RecipeType<?> type = RecipeType.simple(id);
	private RecipeSerializer<?> serializer;
	AllRecipeTypes(StandardProcessingRecipe.Factory<?> f) { serializer = new StandardProcessingRecipe.Serializer<>(f); }
	void register() {
		Registry.register(BuiltInRegistries.RECIPE_TYPE, id, type);
		Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, id, serializer);
	}
	public ResourceLocation getId() { return id; }
	public <T extends RecipeSerializer<?>> T getSerializer() { return (T) serializer; }
	public <I extends RecipeInput, R extends Recipe<I>> RecipeType<R> getType() { return (RecipeType<R>) type; }
}
