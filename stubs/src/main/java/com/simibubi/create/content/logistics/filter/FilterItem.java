// Stand-in for Create's FilterItem: filter item with tooltip.
package com.simibubi.create.content.logistics.filter;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
public class FilterItem extends Item {
	public FilterItem(Properties props) { super(props); }
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.translatable("item.create.filter.tooltip.summary").withStyle(ChatFormatting.GRAY));
		super.appendHoverText(stack, context, tooltip, flag);
	}
}
