// Stand-in for Minecraft's MinecraftServer: the integrated server with one level, recipes, commands, the console and /stop.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer implements CommandSource {
    private final RecipeManager recipeManager = new RecipeManager();
    private final Commands commands = new Commands();
    private final ServerLevel level;
    private volatile boolean running = true;
    // Who sees answers broadcast to operators; the console first. Tests may add their own.
    public final List<CommandSource> operators = new ArrayList<>(List.of(this));

    public MinecraftServer() { level = new ServerLevel(this); }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public RegistryAccess registryAccess() { return RegistryAccess.fromBuiltIn(); }

    public ServerLevel overworld() { return level; }

    public Commands getCommands() { return commands; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, 4, "Server", this); }

    // Loads the data packs again (classpath data/ roots, then ./datapacks/*) and hands the recipes to the manager.
    public void reloadResources() { recipeManager.onResourceManagerReload(new MultiPackResourceManager()); }

    public void tickServer() { level.tick(); }

    // /stop: the server stops, and with it the game loop.
    public void halt(boolean waitForShutdown) { running = false; }

    public boolean isRunning() { return running; }

    @Override
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }
}
