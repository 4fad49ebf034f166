// Stand-in for Minecraft's BlockState: block property values.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.stream.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
public class BlockState extends BlockBehaviour.BlockStateBase {
	private final Map<Property<?>, Comparable<?>> values;
	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner); this.values = values; }
	public Collection<Property<?>> getProperties() { return values.keySet(); }
	public boolean hasProperty(Property<?> p) { return values.containsKey(p); }
	public <T extends Comparable<T>> T getValue(Property<T> p) {
		if (!hasProperty(p)) throw new IllegalArgumentException("Cannot get property " + p.getName() + " as it does not exist in " + owner);
		return p.getValueClass().cast(values.get(p));
	}
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
		var m = new LinkedHashMap<>(values);
		if (!hasProperty(p) || !p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p.getName() + " to " + value + " on " + owner);
		m.put(p, value);
		return owner.getStateDefinition().states.get(m);
	}
	/**
	 * A state with no properties prints here with an empty [] after the block, where Minecraft's
	 * prints the block alone.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public String toString() { return owner + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName(e.getValue())).collect(Collectors.joining(",", "[", "]")); }
}
