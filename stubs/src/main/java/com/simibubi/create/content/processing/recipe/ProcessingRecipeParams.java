// Stand-in for Create's ProcessingRecipeParams: recipe contents and JSON.
package com.simibubi.create.content.processing.recipe;
import com.google.gson.*;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
public class ProcessingRecipeParams {
	public static final MapCodec<ProcessingRecipeParams> CODEC = MapCodec.of((p, o) -> {
		JsonArray in = new JsonArray(), out = new JsonArray();
		p.ingredients.forEach(i -> in.add(Ingredient.CODEC.write(i)));
		p.fluidIngredients.forEach(i -> in.add(SizedFluidIngredient.FLAT_CODEC.write(i)));
		p.results.forEach(r -> out.add(ProcessingOutput.CODEC.write(r)));
		p.fluidResults.forEach(r -> out.add(FluidStack.CODEC.write(r)));
		o.add("ingredients", in);
		o.add("results", out);
		if (p.processingDuration != 0) o.addProperty("processing_time", p.processingDuration);
		if (p.requiredHeat != HeatCondition.NONE) o.addProperty("heat_requirement", p.requiredHeat.getSerializedName());
	}, o -> {
		ProcessingRecipeParams p = new ProcessingRecipeParams();
		for (JsonElement e : o.getAsJsonArray("ingredients")) {
			if (e instanceof JsonObject j && j.has("fluid")) p.fluidIngredients.add(SizedFluidIngredient.FLAT_CODEC.read(e));
			else p.ingredients.add(Ingredient.CODEC.read(e));
		}
		for (JsonElement e : o.getAsJsonArray("results")) {
			if (e.getAsJsonObject().has("amount")) p.fluidResults.add(FluidStack.CODEC.read(e));
			else p.results.add(ProcessingOutput.CODEC.read(e));
		}
		if (o.has("processing_time")) p.processingDuration = o.get("processing_time").getAsInt();
		if (o.has("heat_requirement")) p.requiredHeat = HeatCondition.valueOf(o.get("heat_requirement").getAsString().toUpperCase());
		return p;
	});
	protected NonNullList<Ingredient> ingredients = NonNullList.create();
	protected NonNullList<ProcessingOutput> results = NonNullList.create();
	protected NonNullList<SizedFluidIngredient> fluidIngredients = NonNullList.create();
	protected NonNullList<FluidStack> fluidResults = NonNullList.create();
	protected int processingDuration;
	protected HeatCondition requiredHeat = HeatCondition.NONE;
}
