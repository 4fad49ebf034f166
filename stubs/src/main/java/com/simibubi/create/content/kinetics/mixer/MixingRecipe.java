// Stand-in for Create's MixingRecipe: create:mixing.
package com.simibubi.create.content.kinetics.mixer;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;
import net.minecraft.world.item.crafting.RecipeInput;
/**
 * Extends the plain base, so no fluids or heat are allowed; Create's mixing recipe is a basin
 * recipe that allows both.
 */
public class MixingRecipe extends StandardProcessingRecipe<RecipeInput> {
	public MixingRecipe(ProcessingRecipeParams params) { super(AllRecipeTypes.MIXING, params); }
}
