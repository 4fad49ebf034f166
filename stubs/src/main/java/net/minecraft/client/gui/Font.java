// Stand-in for Minecraft's Font: drawInBatch records the text, returns x + 6 per char.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class Font {
	public final List<String> drawn = new ArrayList<>();
	public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean dropShadow, Matrix4f matrix,
						   MultiBufferSource buffer, Font.DisplayMode mode, int backgroundColor, int packedLight) {
		StringBuilder sb = new StringBuilder();
		text.accept((i, style, cp) -> { sb.appendCodePoint(cp); return true; });
		drawn.add(sb.toString());
		// Draws nothing and advances 6 per code point, where Minecraft's Font renders glyphs and
		// uses each glyph's width.
		return (int) x + 6 * sb.codePointCount(0, sb.length());
	}
	public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
