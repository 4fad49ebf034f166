// Stand-in for Minecraft's BlockPlaceContext: where a placed block goes.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
public class BlockPlaceContext extends UseOnContext {
	public BlockPlaceContext(UseOnContext c) { super(c.getLevel(), c.getPlayer(), c.getItemInHand(), c.getLevel().getBlockState(c.getClickedPos()).canBeReplaced() ? c.getClickedPos() : c.getClickedPos().relative(c.getClickedFace()), c.getClickedFace()); }
	public boolean canPlace() { return getLevel().getBlockState(getClickedPos()).canBeReplaced(); }
}
