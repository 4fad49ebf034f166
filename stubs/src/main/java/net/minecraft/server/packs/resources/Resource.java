// Stand-in for Minecraft's Resource: one file of a data pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource {
    private final String packId;
    private final Path path;

    public Resource(String packId, Path path) {
        this.packId = packId;
        this.path = path;
    }

    public String sourcePackId() { return packId; }

    public InputStream open() throws IOException { return Files.newInputStream(path); }

    public BufferedReader openAsReader() throws IOException { return Files.newBufferedReader(path); }
}
