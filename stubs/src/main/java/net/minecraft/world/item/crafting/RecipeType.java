// Stand-in for Minecraft's RecipeType: the kind of a recipe, named by its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<ShapelessRecipe> CRAFTING = simple(ResourceLocation.withDefaultNamespace("crafting"));

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        return new RecipeType<>() {
            @Override
            public String toString() { return id.toString(); }
        };
    }
}
