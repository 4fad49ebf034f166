// Stand-in for Minecraft's BlockItem: places its block when used.
package net.minecraft.world.item;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public class BlockItem extends Item {
	private final Block block;
	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}
	public Block getBlock() { return block; }
	public String getDescriptionId() { return block.getDescriptionId(); }
	public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }
	public InteractionResult place(BlockPlaceContext ctx) {
		Level level = ctx.getLevel();
		BlockPos pos = ctx.getClickedPos();
		BlockState state = ctx.canPlace() ? block.getStateForPlacement(ctx) : null;
		if (state == null || !level.setBlock(pos, state, Block.UPDATE_ALL_IMMEDIATE)) return InteractionResult.FAIL;
		BlockState placed = level.getBlockState(pos);
		if (placed.is(block)) block.setPlacedBy(level, pos, placed, ctx.getPlayer(), ctx.getItemInHand());
		// Always uses up one item, even in creative; the game also checks collisions and plays a
		// sound.
		ctx.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
}
