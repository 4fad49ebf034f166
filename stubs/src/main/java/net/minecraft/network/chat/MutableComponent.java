// Stand-in for Minecraft's MutableComponent: styled text with siblings.
package net.minecraft.network.chat;
import java.util.*;
import net.minecraft.*;
public class MutableComponent implements Component {
	private final String text, key;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;
	MutableComponent(String text, String key) { this.text = text; this.key = key; }
	/**
	 * A translatable component reads as its bare key, without the translation or arguments the
	 * game fills in.
	 */
	public String getString() { StringBuilder b = new StringBuilder(text); siblings.forEach(s -> b.append(s.getString())); return b.toString(); }
	public Style getStyle() { return style; }
	public List<Component> getSiblings() { return siblings; }
	public MutableComponent append(Component c) { siblings.add(c); return this; }
	public MutableComponent append(String s) { return append(Component.literal(s)); }
	public MutableComponent withStyle(Style s) { style = s.applyTo(style); return this; }
	public MutableComponent withStyle(ChatFormatting... fs) { for (ChatFormatting f : fs) style = style.applyFormat(f); return this; }
	public MutableComponent withColor(int rgb) { style = style.withColor(rgb); return this; }
	public String toString() { return (key != null ? "translation{" + key + "}" : "literal{" + text + "}") + (siblings.isEmpty() ? "" : siblings); }
}
