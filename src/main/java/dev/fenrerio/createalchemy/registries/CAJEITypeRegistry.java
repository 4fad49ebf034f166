/*
 * Creates the JEI recipe types for dissolver and centrifuge recipes under the createalchemy
 * namespace in the static initializer, so calling the empty init is enough to set both constants.
 */
package dev.fenrerio.createalchemy.registries;

import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.recipes.DissolverRecipe;

import mezz.jei.api.recipe.RecipeType;

public class CAJEITypeRegistry {
    public static final RecipeType<DissolverRecipe> DISSOLVER_RECIPE_TYPE;
    public static final RecipeType<CentrifugeRecipe> CENTRIFUGE_RECIPE_TYPE;

    static {
        // Each type pairs a uid path with its recipe class, so JEI code must refer to these same
        // constants to match recipes to their category.
        DISSOLVER_RECIPE_TYPE = RecipeType.create("createalchemy", "dissolving", DissolverRecipe.class);
        CENTRIFUGE_RECIPE_TYPE = RecipeType.create("createalchemy", "centrifuging", CentrifugeRecipe.class);
    }

    public static void init() {}
}
