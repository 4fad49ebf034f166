// Stand-in for Minecraft's Minecraft: the client; boots the game (after the mixins), holds the singleplayer level and runs the console game loop.
package net.minecraft.client;

import com.simibubi.create.Create;
import dev.fenrerio.arrow.modernelements.ModernElements;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Minecraft {
    private static Minecraft instance;
    private static boolean modsLoaded;
    // The singleplayer client sees the server's level.
    public Level level;
    private MinecraftServer server;

    public static Minecraft getInstance() { return instance; }

    public MinecraftServer getSingleplayerServer() { return server; }

    // Start steps 2 and 3: content of the game and the dependencies, the mods, their registry and setup events.
    private static void loadMods() {
        if (modsLoaded) return;
        modsLoaded = true;
        Bootstrap.bootStrap();
        Registry.register(BuiltInRegistries.RECIPE_TYPE, ResourceLocation.withDefaultNamespace("crafting"), RecipeType.CRAFTING);
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, ResourceLocation.withDefaultNamespace("crafting_shapeless"), RecipeSerializer.SHAPELESS_RECIPE);
        Create.bootstrap();
        ModernElements.bootstrap();
        ModLoader.loadMods();
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.FLUID, BuiltInRegistries.ITEM));
        BuiltInRegistries.REGISTRY.forEach(r -> { if (!order.contains(r)) order.add(r); });
        order.forEach(r -> ModLoader.postModEvent(new RegisterEvent(r.key(), r)));
        ModLoader.postModEvent(new RegisterCapabilitiesEvent());
        ModLoader.postModEvent(new FMLCommonSetupEvent());
        ModLoader.postModEvent(new FMLClientSetupEvent());
        ModLoader.postModEvent(new ModelEvent.RegisterAdditional());
    }

    // Called by Main.boot() once the mixins are installed: steps 2 to 5 of the start, once per JVM.
    public static synchronized Minecraft boot() {
        if (instance != null) return instance;
        loadMods();
        MinecraftServer server = new MinecraftServer();
        server.reloadResources();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        Minecraft minecraft = new Minecraft();
        minecraft.server = server;
        minecraft.level = server.overworld();
        instance = minecraft;
        PluginLoader.load();
        return minecraft;
    }

    // Called by Main.runData(dir): steps 2 and 3, then every data provider the mods add, writing under dir.
    public static synchronized void runData(Path dir) {
        loadMods();
        DataGenerator generator = new DataGenerator(dir);
        ModLoader.postModEvent(new GatherDataEvent(generator, CompletableFuture.completedFuture(RegistryAccess.fromBuiltIn()), true, true));
        generator.run();
    }

    // The game loop: 20 server ticks a second; each stdin line starting with / runs as an operator; EOF or /stop ends.
    public void run() {
        // Minecraft's client loop renders frames while its integrated server ticks on its own
        // thread; here the server ticks on this thread once every 50 ms. Stdin is read on a daemon
        // thread, so a blocked read never delays a tick. The poll waits only until the next tick
        // is due, and a null result means it timed out, so a tick runs and the deadline moves on.
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(Optional.of(line.strip()));
            } catch (IOException ignored) {
                // stdin closed
            }
            lines.add(Optional.empty());
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        try {
            while (server.isRunning()) {
                Optional<String> line = lines.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
                if (line == null) {
                    server.tickServer();
                    next += 50_000_000L;
                    continue;
                }
                if (line.isEmpty()) return;
                if (line.get().startsWith("/"))
                    server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.get());
                else if (!line.get().isEmpty()) System.out.println("<Player> " + line.get());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
