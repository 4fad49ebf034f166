// Stand-in for Minecraft's TooltipFlag: tooltip mode.
package net.minecraft.world.item;
public interface TooltipFlag {
	Default NORMAL = new Default(false), ADVANCED = new Default(true);
	boolean isAdvanced();
	record Default(boolean isAdvanced) implements TooltipFlag {}
}
