// Stand-in for Minecraft's Screen: shift state (shiftDown, set by input).
package net.minecraft.client.gui.screens;

public abstract class Screen {
	public static boolean shiftDown;
	public static boolean hasShiftDown() { return shiftDown; }
}
