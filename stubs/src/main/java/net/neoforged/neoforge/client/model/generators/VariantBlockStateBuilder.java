// Stand-in for NeoForge's VariantBlockStateBuilder: variants blockstate.
package net.neoforged.neoforge.client.model.generators;
import com.google.gson.JsonObject;
import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
public class VariantBlockStateBuilder {
	private Block owner;
	private JsonObject variants = new JsonObject();
	public VariantBlockStateBuilder(Block owner) { this.owner = owner; }
	public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
		for (BlockState s : owner.getStateDefinition().getPossibleStates()) {
			StringJoiner key = new StringJoiner(",");
			s.getProperties().stream().sorted(Comparator.comparing(Property::getName)).forEach(p -> key.add(p.getName() + "=" + name(s, p)));
			// Keeps only the first model for each state; NeoForge writes every model as a list.
			variants.add(key.toString(), mapper.apply(s)[0].toJSON());
		}
		return this;
	}
	private static <T extends Comparable<T>> String name(BlockState s, Property<T> p) { return p.getName(s.getValue(p)); }
	public JsonObject toJson() { JsonObject o = new JsonObject(); o.add("variants", variants); return o; }
}
