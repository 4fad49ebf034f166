// Stand-in for Minecraft's ServerLevel: server level; ticks block entities.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
public class ServerLevel extends Level {
	private final MinecraftServer server;
	public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
	public MinecraftServer getServer() { return server; }
	public RecipeManager getRecipeManager() { return server.getRecipeManager(); }
	public RegistryAccess registryAccess() { return server.registryAccess(); }
	/**
	 * This stub's tick only runs block entity tickers and advances game time; Minecraft's tick
	 * also runs entities, weather and chunks.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tick() {
		for (BlockEntity be : List.copyOf(blockEntities.values())) {
			if (be.isRemoved() || !(be.getBlockState().getBlock() instanceof EntityBlock eb)) continue;
			BlockEntityTicker t = eb.getTicker(this, be.getBlockState(), (BlockEntityType) be.getType());
			if (t != null) t.tick(this, be.getBlockPos(), be.getBlockState(), be);
		}
		gameTime++;
	}
}
