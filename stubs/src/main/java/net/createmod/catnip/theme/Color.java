// Stand-in for Catnip's Color: RGB colour.
package net.createmod.catnip.theme;

public class Color {
	private int value;
	public Color(int r, int g, int b) { value = 0xFF000000 | (r & 255) << 16 | (g & 255) << 8 | b & 255; }
	public int getRGB() { return value; }
}
