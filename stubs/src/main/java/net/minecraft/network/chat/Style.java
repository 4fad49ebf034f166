// Stand-in for Minecraft's Style: text colour and formats.
package net.minecraft.network.chat;
import java.util.*;
import net.minecraft.*;
public record Style(TextColor getColor, Set<ChatFormatting> formats) {
	public static final Style EMPTY = new Style(null, Set.of());
	public Style withColor(int rgb) { return new Style(new TextColor(rgb & 0xFFFFFF), formats); }
	public Style applyFormat(ChatFormatting f) {
		if (f == ChatFormatting.RESET) return EMPTY;
		if (f.isColor()) return withColor(f.getColor());
		Set<ChatFormatting> s = EnumSet.of(f);
		s.addAll(formats);
		return new Style(getColor, s);
	}
	/**
	 * Formats only union; the game lets a child unset a parent's format.
	 */
	public Style applyTo(Style parent) {
		Set<ChatFormatting> s = EnumSet.noneOf(ChatFormatting.class);
		s.addAll(formats);
		s.addAll(parent.formats);
		return new Style(getColor != null ? getColor : parent.getColor, s);
	}
}
