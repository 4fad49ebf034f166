// Stand-in for Minecraft's RecipeManager: parses data/<ns>/recipe/*.json through Recipe.CODEC and looks recipes up.
package net.minecraft.world.item.crafting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import org.slf4j.Logger;

public class RecipeManager extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private Map<ResourceLocation, RecipeHolder<?>> byName = Map.of();

    public RecipeManager() { super(new Gson(), "recipe"); }

    // RecipeManagerMixin injects at the HEAD of this exact method; failures are logged and skipped.
    @Override
    protected void apply(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();
        // Recipes are parsed in id string order here; Minecraft walks the incoming map in its own
        // iteration order.
        Map<ResourceLocation, JsonElement> sorted = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        sorted.putAll(map);
        sorted.forEach((id, json) -> {
            try {
                recipes.put(id, new RecipeHolder<>(id, Recipe.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow()));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}: {}", id, e.getMessage());
            }
        });
        byName = recipes;
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    public Collection<RecipeHolder<?>> getRecipes() { return byName.values(); }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) { return byName.values().stream().filter(h -> h.value().getType() == type).map(h -> (RecipeHolder<T>) h).toList(); }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byName.get(id)); }
}
