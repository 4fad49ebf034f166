// Stand-in for Minecraft's EnumProperty: enum state property.
package net.minecraft.world.level.block.state.properties;
import java.util.*;
import net.minecraft.util.*;
public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
	private final List<T> values;
	protected EnumProperty(String name, Class<T> clazz, List<T> values) { super(name, clazz); this.values = values; }
	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz) { return new EnumProperty<>(name, clazz, List.of(clazz.getEnumConstants())); }
	public List<T> getPossibleValues() { return values; }
	public String getName(T value) { return value.getSerializedName(); }
}
