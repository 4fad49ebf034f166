// Stand-in for Minecraft's GuiGraphics: records what is drawn where.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	public record Drawn(String what, int x, int y) {}
	public final List<Drawn> drawn = new ArrayList<>();
	public void renderItem(ItemStack stack, int x, int y) { drawn.add(new Drawn("item " + stack.getItem(), x, y)); }
}
