// Stand-in for Minecraft's Commands: the server's dispatcher (with vanilla's /reload and /stop) and running typed lines.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import net.minecraft.network.chat.Component;
import org.slf4j.Logger;

public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register(literal("reload").requires(s -> s.hasPermission(2)).executes(ctx -> {
            // Plain text, where Minecraft sends a translatable message.
            ctx.getSource().sendSuccess(() -> Component.literal("Reloading!"), true);
            ctx.getSource().getServer().reloadResources();
            return 0;
        }));
        dispatcher.register(literal("stop").requires(s -> s.hasPermission(4)).executes(ctx -> {
            ctx.getSource().sendSuccess(() -> Component.literal("Stopping the server"), true);
            ctx.getSource().getServer().halt(false);
            return 1;
        }));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        command = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(dispatcher.parse(command, source));
        } catch (CommandSyntaxException e) {
            // As vanilla: the message, then the line up to the cursor, the rest, and <--[HERE].
            source.sendFailure(Component.literal(e.getRawMessage()));
            int i = Math.min(command.length(), e.getCursor());
            // Unstyled here, where Minecraft greys the text before the cursor and marks the rest
            // in red.
            source.sendFailure(Component.literal((i > 10 ? "..." : "") + command.substring(Math.max(0, i - 10)) + "<--[HERE]"));
        } catch (Exception e) {
            LOGGER.error("Command exception: /{}", command, e);
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
        }
    }
}
