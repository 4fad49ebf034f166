// Stand-in for Minecraft's Recipe: matching, results and ingredients; CODEC picks the serializer by "type".
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    Codec<Recipe<?>> CODEC = BuiltInRegistries.RECIPE_SERIALIZER.byNameCodec().dispatch("type", Recipe::getSerializer, RecipeSerializer::codec);

    boolean matches(T input, Level level);



    /**
     * Minecraft's Recipe also declares assemble and canCraftInDimensions, which this interface
     * lacks.
     */
    ItemStack getResultItem(HolderLookup.Provider registries);

    default NonNullList<Ingredient> getIngredients() { return NonNullList.create(); }

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();
}
