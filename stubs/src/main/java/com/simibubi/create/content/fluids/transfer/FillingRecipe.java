// Stand-in for Create's FillingRecipe: create:filling.
package com.simibubi.create.content.fluids.transfer;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.*;
import net.minecraft.world.item.crafting.RecipeInput;
/**
 * Keeps the base limits of nine items and no fluids, while Create's filling recipe takes one item
 * and one fluid.
 */
public class FillingRecipe extends StandardProcessingRecipe<RecipeInput> {
	public FillingRecipe(ProcessingRecipeParams params) { super(AllRecipeTypes.FILLING, params); }
}
