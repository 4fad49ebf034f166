// Stand-in for Minecraft's FormattedCharSink: styled code point sink.
package net.minecraft.util;
import net.minecraft.network.chat.*;
public interface FormattedCharSink {
	boolean accept(int index, Style style, int codePoint);
}
