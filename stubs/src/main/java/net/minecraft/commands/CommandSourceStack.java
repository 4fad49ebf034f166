// Stand-in for Minecraft's CommandSourceStack: the source of a command with its permission level and server.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final CommandSource source;
    private final int permission;
    private final String textName;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, int permission, String textName, MinecraftServer server) {
        this.source = source;
        this.permission = permission;
        this.textName = textName;
        this.server = server;
    }

    public boolean hasPermission(int level) { return permission >= level; }


    public MinecraftServer getServer() { return server; }


    // Shown to the source; when broadcast, also to every other operator as "[name: message]".
    public void sendSuccess(Supplier<Component> supplier, boolean broadcastToOps) {
        Component message = supplier.get();
        if (source.acceptsSuccess()) source.sendSystemMessage(message);
        // No game rules are consulted, whereas Minecraft checks sendCommandFeedback and
        // logAdminCommands before broadcasting.
        if (broadcastToOps && server != null) {
            Component admin = Component.literal("[" + textName + ": " + message.getString() + "]")
                    .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
            server.operators.stream().filter(op -> op != source).forEach(op -> op.sendSystemMessage(admin));
        }
    }

    public void sendFailure(Component message) { if (source.acceptsFailure()) source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED)); }
}
