// Stand-in for Create's ProcessingRecipeGen: writes held recipes as JSON.
package com.simibubi.create.api.data.recipe;
import com.mojang.serialization.JsonOps;
import com.simibubi.create.content.processing.recipe.*;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.UnaryOperator;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
public abstract class ProcessingRecipeGen<P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>, B extends ProcessingRecipeBuilder<P, R, B>> implements DataProvider {
	protected PackOutput output;
	protected CompletableFuture<HolderLookup.Provider> r;
	protected String modid;
	protected Map<ResourceLocation, R> recipes = new LinkedHashMap<>();
	public ProcessingRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> r, String ns) {
		this.output = output; this.r = r; modid = ns;
	}
	protected abstract IRecipeTypeInfo getRecipeType();
	protected abstract B getBuilder(ResourceLocation id);
	protected R create(String name, UnaryOperator<B> t) {
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, name);
		R recipe = t.apply(getBuilder(id)).build();
		recipes.put(id, recipe);
		return recipe;
	}
	public CompletableFuture<?> run(CachedOutput cache) {
		PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
		return CompletableFuture.allOf(recipes.entrySet().stream().map(e -> DataProvider.saveStable(cache,
				Recipe.CODEC.encodeStart(JsonOps.INSTANCE, e.getValue()).getOrThrow(), paths.json(e.getKey()))).toArray(CompletableFuture[]::new));
	}
	public String getName() { return "Create's Processing Recipes: " + getRecipeType().getId(); }
}
