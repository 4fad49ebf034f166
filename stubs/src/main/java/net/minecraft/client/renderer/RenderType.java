// Stand-in for Minecraft's RenderType: a named render layer.
package net.minecraft.client.renderer;

public class RenderType {
	/**
	 * Only three layers exist, where Minecraft also has translucent ones.
	 */
	private static final RenderType SOLID = new RenderType("solid"), CUTOUT = new RenderType("cutout"), CUTOUT_MIPPED = new RenderType("cutout_mipped");
	private final String name;
	private RenderType(String name) { this.name = name; }
	public static RenderType solid() { return SOLID; }
	public static RenderType cutout() { return CUTOUT; }
	public static RenderType cutoutMipped() { return CUTOUT_MIPPED; }
	public String toString() { return name; }
}
