// Stand-in for Minecraft's ItemStack: item and count; JSON/NBT.
package net.minecraft.world.item;
import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	public static final Codec<ItemStack> CODEC = MapCodec.<ItemStack>of((s, o) -> {
		if (s.isEmpty()) throw Codec.fail("Item must not be minecraft:air");
		o.addProperty("id", s.item.toString());
		o.addProperty("count", s.count);
	}, o -> {
		ItemStack s = new ItemStack(BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").read(o), o.has("count") ? Codec.INT.read(o.get("count")) : 1);
		if (s.isEmpty()) throw Codec.fail("Item must not be minecraft:air");
		return s;
	}).codec();
	public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(s -> s.isEmpty() ? new JsonObject() : CODEC.write(s), j -> j.toString().equals("{}") ? EMPTY : CODEC.read(j));
	private final Item item;
	private int count;
	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void grow(int n) { count += n; }
	public void shrink(int n) { count -= n; }
	public ItemStack copy() { return copyWithCount(count); }
	public ItemStack copyWithCount(int n) { return isEmpty() ? EMPTY : new ItemStack(item, n); }
	public ItemStack split(int n) { int k = Math.min(n, getCount()); ItemStack s = copyWithCount(k); shrink(k); return s; }
	public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
	public boolean is(Item i) { return getItem() == i; }
	public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
	/**
	 * No components exist here, so only items are compared; Minecraft also compares data
	 * components.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return isSameItem(a, b); }
	public String getDescriptionId() { return getItem().getDescriptionId(); }
	public Component getHoverName() { return Component.translatable(getDescriptionId()); }
	public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
	/**
	 * An empty stack is saved as its air id with count 0, where Minecraft's save throws.
	 */
	public Tag save(HolderLookup.Provider registries) {
		CompoundTag t = new CompoundTag();
		t.putString("id", getItem().toString());
		t.putInt("count", getCount());
		return t;
	}
	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag t) {
		ResourceLocation id = ResourceLocation.tryParse(t.getString("id"));
		// The count comes straight from the tag with no default, where Minecraft's codec defaults
		// a missing count to 1.
		return BuiltInRegistries.ITEM.containsKey(id) ? new ItemStack(BuiltInRegistries.ITEM.get(id), t.getInt("count")) : EMPTY;
	}
	public String toString() { return getCount() + " " + getItem(); }
}
