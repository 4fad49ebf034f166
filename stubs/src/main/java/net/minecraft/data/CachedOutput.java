// Stand-in for Minecraft's CachedOutput: writes generated files (NO_CACHE: always, creating folders).
package net.minecraft.data;

import com.google.common.hash.HashCode;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

@FunctionalInterface
public interface CachedOutput {
    CachedOutput NO_CACHE = (path, data, hash) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    void writeIfNeeded(Path path, byte[] data, HashCode hash) throws IOException;
}
