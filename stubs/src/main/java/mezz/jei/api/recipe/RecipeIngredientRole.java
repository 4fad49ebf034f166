// Stand-in for JEI's RecipeIngredientRole: what a recipe slot is for.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT, CATALYST, RENDER_ONLY }
