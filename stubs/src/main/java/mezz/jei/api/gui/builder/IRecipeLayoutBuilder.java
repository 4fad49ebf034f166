// Stand-in for JEI's IRecipeLayoutBuilder: records the slots setRecipe adds, in order.
package mezz.jei.api.gui.builder;

import java.util.*;
import mezz.jei.api.recipe.RecipeIngredientRole;

public class IRecipeLayoutBuilder {
	/**
	 * JEI's interface exposes no such slot list.
	 */
	public final List<IRecipeSlotBuilder> slots = new ArrayList<>();
	public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
		IRecipeSlotBuilder slot = new IRecipeSlotBuilder(role, x, y);
		slots.add(slot);
		return slot;
	}
	public IRecipeSlotBuilder addInputSlot(int x, int y) { return addSlot(RecipeIngredientRole.INPUT, x, y); }
	public IRecipeSlotBuilder addOutputSlot(int x, int y) { return addSlot(RecipeIngredientRole.OUTPUT, x, y); }
}
