// Stand-in for Minecraft's ResourceManager: finds data pack files by resource location.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    // Every file under data/<ns>/<path>/ whose id (<ns>:<path>/<rest>) passes the filter; later packs win.
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);

    Optional<Resource> getResource(ResourceLocation id);
}
