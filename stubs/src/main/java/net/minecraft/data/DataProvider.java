// Stand-in for Minecraft's DataProvider: one data generation step; saveStable writes pretty JSON.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /**
     * Writes synchronously, keeping key order; the game writes asynchronously with keys sorted.
     */
    @SuppressWarnings("deprecation")
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        try {
            byte[] data = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8);
            output.writeIfNeeded(path, data, Hashing.sha1().hashBytes(data));
            return CompletableFuture.completedFuture(null);
        } catch (Exception e) { return CompletableFuture.failedFuture(e); }
    }
}
