// Stand-in for Minecraft's Ingredient: a set of items (and item tags) that a recipe slot accepts, with its JSON codec.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    public static final Codec<Ingredient> CODEC = codec(true);
    public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);
    // Each value is an Item or a TagKey<Item> (tags have no contents here, so they match nothing).
    private final List<Object> values;

    private Ingredient(List<Object> values) { this.values = values; }

    public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new)); }

    public static Ingredient of(ItemStack... stacks) { return of(Arrays.stream(stacks)); }

    public static Ingredient of(Stream<ItemStack> stacks) {
        List<Object> items = stacks.filter(s -> !s.isEmpty()).map(s -> (Object) s.getItem()).toList();
        return items.isEmpty() ? EMPTY : new Ingredient(items);
    }

    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(tag)); }

    /**
     * Tag values yield no stacks here; Minecraft's getItems lists the items in each tag.
     */
    public ItemStack[] getItems() { return values.stream().filter(v -> v instanceof Item).map(v -> new ItemStack((Item) v)).toArray(ItemStack[]::new); }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        return isEmpty() ? stack.isEmpty() : values.contains(stack.getItem());
    }

    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public boolean equals(Object o) { return o instanceof Ingredient i && values.equals(i.values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    // One value is {"item": id} or {"tag": id}; several are a list. Empty or air ingredients do not encode.
    private static Codec<Ingredient> codec(boolean allowEmpty) {
        return Codec.of(ing -> {
            if (ing.isEmpty()) throw Codec.fail("Cannot serialize empty ingredient");
            JsonArray list = new JsonArray();
            for (Object v : ing.values) {
                JsonObject o = new JsonObject();
                if (v instanceof TagKey<?> t) o.addProperty("tag", t.location().toString());
                else o.addProperty("item", BuiltInRegistries.ITEM.getKey((Item) v).toString());
                list.add(o);
            }
            return list.size() == 1 ? list.get(0) : list;
        }, json -> {
            List<Object> values = new ArrayList<>();
            for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
                JsonObject o = MapCodec.obj(e);
                if (o.has("tag")) values.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString())));
                else {
                    Item item = BuiltInRegistries.ITEM.byNameCodec().read(o.get("item"));
                    if (new ItemStack(item).isEmpty()) throw Codec.fail("Item must not be minecraft:air");
                    values.add(item);
                }
            }
            if (values.isEmpty() && !allowEmpty) throw Codec.fail("Item array cannot be empty, at least one item must be defined");
            return values.isEmpty() ? EMPTY : new Ingredient(values);
        });
    }
}
