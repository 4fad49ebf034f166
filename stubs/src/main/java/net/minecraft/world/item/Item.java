// Stand-in for Minecraft's Item: item kind.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final int maxStackSize;
	public Item(Properties properties) { maxStackSize = properties.max; }
	public Item asItem() { return this; }
	public int getDefaultMaxStackSize() { return maxStackSize; }
	public String getDescriptionId() { return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item"); }
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public String toString() { return BuiltInRegistries.ITEM.getKey(this).toString(); }
	public static class Properties {
		/**
		 * Only the stack size is kept; Minecraft's Item.Properties also holds durability, rarity,
		 * food and other settings.
		 */
		int max = 64;
		public Properties stacksTo(int n) { max = n; return this; }
	}
	public interface TooltipContext {
		TooltipContext EMPTY = () -> null;
		HolderLookup.Provider registries();
	}
}
