// Stand-in for Minecraft's DataGenerator: runs every added provider into one output folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) { this.output = new PackOutput(outputFolder); }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    // Runs each provider to its end (a failure stops the run) and prints its name.
    public void run() {
        for (DataProvider provider : providers) {
            provider.run(CachedOutput.NO_CACHE).join();
            System.out.println("Data provider done: " + provider.getName());
        }
    }
}
