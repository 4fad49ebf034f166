package dev.fenrerio.createalchemy;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Boots the stand-in game once per test JVM, as its start does, and drives it the way a player,
 * a motor or a funnel would.
 */
public final class TestGame {
    public static final Minecraft MC = Main.boot();
    public static final MinecraftServer SERVER = MC.getSingleplayerServer();
    public static final ServerLevel LEVEL = SERVER.overworld();
    private static int nextX;

    /** Touching this class boots the game; tests that read registries first call this. */
    public static Minecraft start() {
        return MC;
    }

    /** A spot far enough from the others that machines in one test class don't touch. */
    public static BlockPos freshSpot() {
        nextX += 16;
        return new BlockPos(nextX, 64, 0);
    }

    public static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    }

    public static ItemStack stack(String id, int count) {
        return new ItemStack(item(id), count);
    }

    public static FluidStack fluid(String id, int amount) {
        Fluid fluid = BuiltInRegistries.FLUID.get(ResourceLocation.parse(id));
        return new FluidStack(fluid, amount);
    }

    /** Places the item's block at pos as a player looking towards facing. */
    public static ServerPlayer place(String id, BlockPos pos, Direction facing) {
        ServerPlayer player = new ServerPlayer(LEVEL);
        player.setYRot(facing.toYRot());
        ItemStack stack = stack(id, 1);
        stack.useOn(new UseOnContext(LEVEL, player, stack, pos, Direction.UP));
        return player;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tickServer();
    }

    /** Types a chat line as a source of the given permission level and returns its answers. */
    public static List<String> chat(String line, int permission) {
        List<String> answers = new ArrayList<>();
        CommandSourceStack source = new CommandSourceStack(message -> answers.add(message.getString()), permission, "Tester", SERVER);
        SERVER.getCommands().performPrefixedCommand(source, line);
        return answers;
    }

    /** The goggle tooltip of the block entity at pos, one string a line. */
    public static List<String> tooltip(BlockPos pos) {
        List<Component> lines = new ArrayList<>();
        ((IHaveGoggleInformation) LEVEL.getBlockEntity(pos)).addToGoggleTooltip(lines, false);
        return lines.stream().map(Component::getString).toList();
    }

    @SuppressWarnings("unchecked")
    public static <T> T at(BlockPos pos) {
        return (T) LEVEL.getBlockEntity(pos);
    }
}
