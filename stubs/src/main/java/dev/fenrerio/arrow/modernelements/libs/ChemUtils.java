// Stand-in for ModernElements' ChemUtils: turns the digits of a formula text into subscript characters.
package dev.fenrerio.arrow.modernelements.libs;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class ChemUtils {
	public static MutableComponent toSubscript(String text) {
		StringBuilder b = new StringBuilder();
		text.chars().forEach(c -> b.append(c >= '0' && c <= '9' ? (char) ('\u2080' + c - '0') : (char) c));
		return Component.literal(b.toString());
	}
}
