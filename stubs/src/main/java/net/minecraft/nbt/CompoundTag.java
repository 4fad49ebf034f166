// Stand-in for Minecraft's CompoundTag: named NBT tags.
package net.minecraft.nbt;
import java.util.*;
public class CompoundTag implements Tag {
	/**
	 * Keeps insertion order; the game's compound uses an unordered hash map.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();
	public byte getId() { return TAG_COMPOUND; }
	public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.put(k, v.copy())); return c; }
	/**
	 * A null tag throws NullPointerException here, where the game throws IllegalArgumentException.
	 */
	public Tag put(String key, Tag tag) { return tags.put(key, Objects.requireNonNull(tag)); }
	private void num(String key, int id, Number n) { put(key, new NumericTag((byte) id, n)); }
	public void putInt(String key, int v) { num(key, TAG_INT, v); }
	public void putLong(String key, long v) { num(key, TAG_LONG, v); }
	public void putFloat(String key, float v) { num(key, TAG_FLOAT, v); }
	public void putBoolean(String key, boolean v) { num(key, TAG_BYTE, (byte) (v ? 1 : 0)); }
	public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
	public Tag get(String key) { return tags.get(key); }
	public boolean contains(String key) { return tags.containsKey(key); }
	public boolean contains(String key, int type) {
		Tag t = tags.get(key);
		return t != null && (t.getId() == type || type == TAG_ANY_NUMERIC && t instanceof NumericTag);
	}
	private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0; }
	public int getInt(String key) { return num(key).intValue(); }
	public long getLong(String key) { return num(key).longValue(); }
	public float getFloat(String key) { return num(key).floatValue(); }
	public boolean getBoolean(String key) { return num(key).intValue() != 0; }
	public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
	public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
	public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag(); }
	public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
	public int hashCode() { return tags.hashCode(); }
	/**
	 * Prints map syntax rather than the game's SNBT text.
	 */
	public String toString() { return tags.toString(); }
}
