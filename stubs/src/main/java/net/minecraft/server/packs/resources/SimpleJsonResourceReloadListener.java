// Stand-in for Minecraft's SimpleJsonResourceReloadListener: reads data/<ns>/<dir>/<path>.json as <ns>:<path> and applies it.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.util.profiling.ProfilerFiller;
import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> map = new HashMap<>();
        manager.listResources(directory, id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
            String path = file.getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(directory.length() + 1, path.length() - 5));
            try (Reader reader = resource.openAsReader()) { map.put(id, gson.fromJson(reader, JsonElement.class)); } catch (Exception e) {
                LOGGER.error("Couldn't parse data file {} from {}", id, file, e);
            }
        });
        return map;
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> map, ResourceManager manager, ProfilerFiller profiler);

    /**
     * Runs both steps at once on the calling thread; the game prepares and applies in separate,
     * asynchronous reload stages.
     */
    public void onResourceManagerReload(ResourceManager manager) { apply(prepare(manager, InactiveProfiler.INSTANCE), manager, InactiveProfiler.INSTANCE); }
}
