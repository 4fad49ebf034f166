// Stand-in for Create's CompactingRecipe: create:compacting.
package com.simibubi.create.content.kinetics.mixer;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;
import net.minecraft.world.item.crafting.RecipeInput;
/**
 * Extends the plain base here, so no fluids or heat are allowed; Create's compacting recipe is a
 * basin recipe that allows both.
 */
public class CompactingRecipe extends StandardProcessingRecipe<RecipeInput> {
	public CompactingRecipe(ProcessingRecipeParams params) { super(AllRecipeTypes.COMPACTING, params); }
}
