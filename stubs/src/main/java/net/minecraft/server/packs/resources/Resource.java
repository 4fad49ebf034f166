// Stand-in for Minecraft's Resource: one file of a data pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource {
    private final Path path;

    public Resource(Path path) {
        this.path = path;
    }

    public BufferedReader openAsReader() throws IOException { return Files.newBufferedReader(path); }
}
