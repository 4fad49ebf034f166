// Stand-in for Minecraft's RecipeSerializer: the JSON codec of one recipe class.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = new ShapelessRecipe.Serializer();

    MapCodec<T> codec();
}
