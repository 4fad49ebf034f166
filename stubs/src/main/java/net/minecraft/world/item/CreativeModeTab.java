// Stand-in for Minecraft's CreativeModeTab: title, icon, item list.
package net.minecraft.world.item;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
public class CreativeModeTab {
	private final Builder b;
	private final List<ItemStack> items = new ArrayList<>();
	CreativeModeTab(Builder b) { this.b = b; }
	public static Builder builder() { return new Builder(); }
	public Component getDisplayName() { return b.title; }
	public ItemStack getIconItem() { return b.icon.get(); }
	public Collection<ItemStack> getDisplayItems() {
		// The generator runs once, on the first call, with null parameters; in Minecraft it runs
		// in buildContents with real display parameters.
		if (b.items != null) b.items.accept(null, items::add);
		b.items = null;
		return items;
	}
	public static class Builder {
		Component title = Component.empty();
		Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
		DisplayItemsGenerator items;
		public Builder title(Component c) { title = c; return this; }
		public Builder icon(Supplier<ItemStack> s) { icon = s; return this; }
		public Builder displayItems(DisplayItemsGenerator g) { items = g; return this; }
		public CreativeModeTab build() { return new CreativeModeTab(this); }
	}
	public record ItemDisplayParameters() {}
	public interface Output {
		void accept(ItemStack stack);
	}
	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}
}
