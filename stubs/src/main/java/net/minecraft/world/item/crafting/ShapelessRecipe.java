// Stand-in for Minecraft's ShapelessRecipe: minecraft:crafting_shapeless, a list of ingredients in any order and one result.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements Recipe<RecipeInput> {
    final String group;
    final ItemStack result;
    final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(String group, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.group = group;
        this.result = result;
        this.ingredients = ingredients;
    }

    // Every non-empty input stack must be taken by a different ingredient, and every ingredient used.
    @Override
    public boolean matches(RecipeInput input, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) if (!input.getItem(i).isEmpty()) stacks.add(input.getItem(i));
        return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[stacks.size()]);
    }

    private boolean assign(List<ItemStack> stacks, int ing, boolean[] used) {
        if (ing == ingredients.size()) return true;
        for (int i = 0; i < stacks.size(); i++) {
            if (used[i] || !ingredients.get(ing).test(stacks.get(i))) continue;
            used[i] = true;
            if (assign(stacks, ing + 1, used)) return true;
            used[i] = false;
        }
        return false;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }

    @Override
    public NonNullList<Ingredient> getIngredients() { return ingredients; }

    @Override
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPELESS_RECIPE; }

    @Override
    public RecipeType<?> getType() { return RecipeType.CRAFTING; }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        /**
         * Unlike Minecraft's serializer, this codec reads no category field and does not reject an
         * empty or too long ingredient list.
         */
        private static final MapCodec<ShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter(r -> r.group),
                ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result),
                Ingredient.CODEC_NONEMPTY.listOf().fieldOf("ingredients").forGetter(r -> r.ingredients)
        ).apply(i, (g, r, l) -> {
            NonNullList<Ingredient> list = NonNullList.create();
            list.addAll(l);
            return new ShapelessRecipe(g, r, list);
        }));

        @Override
        public MapCodec<ShapelessRecipe> codec() { return CODEC; }
    }
}
