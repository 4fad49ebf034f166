// Stand-in for Minecraft's FormattedCharSequence: styled code points.
package net.minecraft.util;
import net.minecraft.network.chat.*;
public interface FormattedCharSequence {
	boolean accept(FormattedCharSink sink);
	static FormattedCharSequence forward(String text, Style style) {
		return sink -> {
			// Lone surrogates pass through here; the game sends U+FFFD.
			for (int i = 0, cp; i < text.length(); i += Character.charCount(cp)) if (!sink.accept(i, style, cp = text.codePointAt(i))) return false;
			return true;
		};
	}
}
