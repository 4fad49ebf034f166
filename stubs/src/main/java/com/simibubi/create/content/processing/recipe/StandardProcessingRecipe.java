// Stand-in for Create's StandardProcessingRecipe: factory, builder, serializer.
package com.simibubi.create.content.processing.recipe;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.*;
public abstract class StandardProcessingRecipe<I extends RecipeInput> extends ProcessingRecipe<I, ProcessingRecipeParams> {
	public StandardProcessingRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) { super(typeInfo, params); }
	public interface Factory<R extends StandardProcessingRecipe<?>> extends ProcessingRecipe.Factory<ProcessingRecipeParams, R> {}
	public static class Builder<R extends StandardProcessingRecipe<?>> extends ProcessingRecipeBuilder<ProcessingRecipeParams, R, Builder<R>> {
		public Builder(Factory<R> f, ResourceLocation id) { super(f, id); }
		protected ProcessingRecipeParams createParams() { return new ProcessingRecipeParams(); }
		public Builder<R> self() { return this; }
	}
	/**
	 * This serializer gives only the data codec, while Create's also gives a stream codec for
	 * sending recipes to clients.
	 */
	public static class Serializer<R extends StandardProcessingRecipe<?>> implements RecipeSerializer<R> {
		private MapCodec<R> codec;
		public Serializer(Factory<R> f) { codec = ProcessingRecipeParams.CODEC.xmap(f::create, r -> r.params); }
		public MapCodec<R> codec() { return codec; }
	}
}
