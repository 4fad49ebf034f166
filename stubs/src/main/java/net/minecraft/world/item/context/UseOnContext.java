// Stand-in for Minecraft's UseOnContext: item used on a block face.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
public class UseOnContext {
	private final Level level;
	private final Player player;
	private final ItemStack stack;
	private final BlockPos pos;
	private final Direction face;
	public UseOnContext(Level level, Player player, ItemStack stack, BlockPos clickedPos, Direction face) { this.level = level; this.player = player; this.stack = stack; pos = clickedPos; this.face = face; }
	public BlockPos getClickedPos() { return pos; }
	public Direction getClickedFace() { return face; }
	public Level getLevel() { return level; }
	public Player getPlayer() { return player; }
	public ItemStack getItemInHand() { return stack; }
	public Direction getHorizontalDirection() { return player == null ? Direction.NORTH : player.getDirection(); }
}
