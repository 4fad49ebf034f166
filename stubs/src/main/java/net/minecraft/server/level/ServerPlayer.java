// Stand-in for Minecraft's ServerPlayer: player with game mode.
package net.minecraft.server.level;
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	public ServerPlayer(ServerLevel level) { super(level); }
}
