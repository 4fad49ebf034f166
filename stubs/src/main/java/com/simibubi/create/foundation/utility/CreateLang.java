// Stand-in for Create's CreateLang: lang shortcuts.
package com.simibubi.create.foundation.utility;
import java.text.NumberFormat;
import java.util.Locale;
import net.createmod.catnip.lang.LangBuilder;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.fluids.FluidStack;
public class CreateLang {
	public static LangBuilder builder() { return new LangBuilder("create"); }
	public static LangBuilder translate(String key, Object... args) { return builder().translate(key, args); }
	public static LangBuilder text(String text) { return builder().text(text); }
	public static LangBuilder fluidName(FluidStack stack) { return builder().add(Component.translatable(stack.getDescriptionId())); }
	public static LangBuilder number(double d) {
		NumberFormat f = NumberFormat.getInstance(Locale.ROOT);
		f.setMaximumFractionDigits(2);
		f.setGroupingUsed(true);
		return text(f.format(d));
	}
}
