// Stand-in for Minecraft's NumericTag: number tag.
package net.minecraft.nbt;
public record NumericTag(byte getId, Number getAsNumber) implements Tag {
	public Tag copy() { return this; }
}
