// Stand-in for Minecraft's StateDefinition: all states of a block.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;
public class StateDefinition<O, S> {
	private final List<Property<?>> properties;
	final Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();
	StateDefinition(O owner, List<Property<?>> props, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
		properties = props;
		List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
		for (Property<?> p : props) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (var c : combos) for (Comparable<?> v : p.getPossibleValues()) { var m = new LinkedHashMap<>(c); m.put(p, v); next.add(m); }
			combos = next;
		}
		for (var c : combos) states.put(c, factory.apply(owner, Collections.unmodifiableMap(c)));
	}
	public List<S> getPossibleStates() { return List.copyOf(states.values()); }
	public S any() { return states.values().iterator().next(); }
	public Collection<Property<?>> getProperties() { return properties; }
	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> props = new ArrayList<>();
		public Builder(O owner) { this.owner = owner; }
		/**
		 * Properties are added here without any check; Minecraft's builder rejects a duplicate
		 * property name.
		 */
		public Builder<O, S> add(Property<?>... p) { props.addAll(List.of(p)); return this; }
		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(owner, props, factory); }
	}
}
