// Stand-in for Minecraft's ListTag: list tag.
package net.minecraft.nbt;
public class ListTag extends java.util.ArrayList<Tag> implements Tag {
	public byte getId() { return TAG_LIST; }
	public ListTag copy() { ListTag l = new ListTag(); forEach(t -> l.add(t.copy())); return l; }
	/**
	 * A negative index throws here; the game returns an empty compound.
	 */
	public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}
