// Stand-in for Catnip's LangBuilder: builds components, goggle lines.
package net.createmod.catnip.lang;
import java.util.List;
import net.createmod.catnip.theme.Color;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.*;
public class LangBuilder {
	private String namespace;
	private MutableComponent component;
	public LangBuilder(String namespace) { this.namespace = namespace; }
	public LangBuilder add(Component c) { if (component == null) component = Component.empty(); component.append(c); return this; }
	public LangBuilder add(LangBuilder b) { return add(b.component()); }
	public LangBuilder text(String s) { return add(Component.literal(s)); }
	public LangBuilder translate(String key, Object... args) { return add(Component.translatable(namespace + "." + key, args)); }
	public LangBuilder style(ChatFormatting format) { component().withStyle(format); return this; }
	public LangBuilder color(Color color) { component().withColor(color.getRGB()); return this; }
	/**
	 * With nothing added this makes an empty component for style and color to change; Catnip's
	 * builder throws IllegalStateException instead.
	 */
	public MutableComponent component() { if (component == null) component = Component.empty(); return component; }
	public void forGoggles(List<? super MutableComponent> tooltip) { forGoggles(tooltip, 0); }
	public void forGoggles(List<? super MutableComponent> tooltip, int indents) {
		tooltip.add(Component.literal(" ".repeat(4 + indents)).append(component()));
	}
}
