// Stand-in for NeoForge's MultiPartBlockStateBuilder: multipart blockstate.
package net.neoforged.neoforge.client.model.generators;
import com.google.gson.*;
import java.util.StringJoiner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
public class MultiPartBlockStateBuilder {
	private JsonArray parts = new JsonArray();
	public MultiPartBlockStateBuilder(Block owner) {}
	public ConfiguredModel.Builder<PartBuilder> part() { return new ConfiguredModel.Builder<>(PartBuilder::new); }
	public JsonObject toJson() { JsonObject o = new JsonObject(); o.add("multipart", parts); return o; }
	public class PartBuilder {
		private JsonObject part = new JsonObject(), when = new JsonObject();
		/**
		 * Only the first model is written; NeoForge writes an array when a part has several
		 * models.
		 */
		PartBuilder(ConfiguredModel[] models) { part.add("apply", models[0].toJSON()); parts.add(part); }
		@SafeVarargs
		public final <T extends Comparable<T>> PartBuilder condition(Property<T> prop, T... values) {
			StringJoiner j = new StringJoiner("|");
			for (T v : values) j.add(prop.getName(v));
			when.addProperty(prop.getName(), j.toString());
			part.add("when", when);
			return this;
		}
	}
}
