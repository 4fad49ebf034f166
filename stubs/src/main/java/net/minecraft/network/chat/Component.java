// Stand-in for Minecraft's Component: chat text; translatable shows its key.
package net.minecraft.network.chat;
import java.util.*;
public interface Component {
	String getString();
	Style getStyle();
	List<Component> getSiblings();
	static MutableComponent literal(String text) { return new MutableComponent(text, null); }
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, key); }
	static MutableComponent empty() { return literal(""); }
}
