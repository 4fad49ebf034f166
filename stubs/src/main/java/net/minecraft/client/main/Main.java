// Stand-in for Minecraft's Main: installs the mixins, boots the stand-in game and reads chat lines from stdin, or runs data generation (--data DIR).
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.neoforged.fml.loading.mixin.MixinLauncher;

public class Main {
    public static void main(String[] args) {
        int data = List.of(args).indexOf("--data");
        if (data >= 0) {
            runData(Path.of(args[data + 1]));
            return;
        }
        Minecraft minecraft = boot();
        System.out.println("Create Alchemy ready");
        minecraft.run();
    }

    // No mixin target (RecipeManager, FilterItem, Font) may load before install(): this class names none of
    // them, and Minecraft, which reaches them, is first resolved on the call after install().
    public static synchronized Minecraft boot() {
        MixinLauncher.install();
        return Minecraft.boot();
    }

    public static synchronized void runData(Path dir) {
        MixinLauncher.install();
        Minecraft.runData(dir);
    }
}
