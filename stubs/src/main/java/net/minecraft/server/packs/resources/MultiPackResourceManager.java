// Stand-in for Minecraft's MultiPackResourceManager: every data/ root on the classpath (dirs, jars), then ./datapacks/*.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/**
 * Finds its packs itself from classpath data folders and jars, then sorted ./datapacks folders;
 * the game's manager is handed its pack list. Unreadable roots, files and bad names are skipped
 * silently, where the game reports problems.
 */
public class MultiPackResourceManager implements ResourceManager {
    private final List<Path> roots = new ArrayList<>();

    public MultiPackResourceManager() {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path p = Path.of(entry).toAbsolutePath();
            add(Files.isDirectory(p) ? p.resolve("data").toUri() : URI.create("jar:" + p.toUri() + "!/data"));
        }
        try {
            Collections.list(getClass().getClassLoader().getResources("data")).forEach(u -> add(URI.create(u.toString())));
            try (Stream<Path> packs = Files.list(Path.of("datapacks"))) { packs.sorted().forEach(p -> add(p.toAbsolutePath().resolve("data").toUri())); }
        } catch (Exception ignored) {
            // no ./datapacks folder
        }
    }

    private void add(URI uri) {
        try {
            if (uri.getScheme().equals("jar")) {
                try { FileSystems.newFileSystem(uri, Map.of()); } catch (Exception alreadyOpen) {
                    // opened before
                }
            }
            Path p = Path.of(uri);
            if (Files.isDirectory(p) && !roots.contains(p)) roots.add(p);
        } catch (Exception ignored) {
            // not a readable root
        }
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        // Sorted by the full id text; the game's ids compare by path first, then namespace.
        Map<ResourceLocation, Resource> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        for (Path root : roots) {
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path ns : namespaces.toList()) {
                    Path base = ns.resolve(path);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path f : files.filter(Files::isRegularFile).toList()) {
                            try {
                                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(name(ns), ns.relativize(f).toString().replace('\\', '/'));
                                if (filter.test(id)) out.put(id, new Resource(f));
                            } catch (RuntimeException badName) {
                                // not a valid resource location
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // unreadable root
            }
        }
        return out;
    }

    private static String name(Path p) { return p.getFileName().toString().replace("/", ""); }

    @Override
    public Optional<Resource> getResource(ResourceLocation id) {
        for (Path root : roots.reversed()) {
            Path f = root.resolve(id.getNamespace()).resolve(id.getPath());
            if (Files.isRegularFile(f)) return Optional.of(new Resource(f));
        }
        return Optional.empty();
    }
}
