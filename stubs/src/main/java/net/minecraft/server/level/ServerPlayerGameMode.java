// Stand-in for Minecraft's ServerPlayerGameMode: player breaking blocks.
package net.minecraft.server.level;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class ServerPlayerGameMode {
	protected final ServerPlayer player;
	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }
	/**
	 * No drops, tool or game-mode checks here, unlike the game.
	 */
	public boolean destroyBlock(BlockPos pos) {
		Level level = player.level();
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return false;
		state.getBlock().playerWillDestroy(level, pos, state, player);
		return level.removeBlock(pos, false);
	}
}
