// Stand-in for NeoForge's ConfiguredModel: model with rotation.
package net.neoforged.neoforge.client.model.generators;
import com.google.gson.JsonObject;
import java.util.function.Function;
public class ConfiguredModel {
	public ModelFile model;
	public int rotationY;
	public ConfiguredModel(ModelFile model, int rotationY) { this.model = model; this.rotationY = rotationY; }
	/**
	 * Writes only model and y, unlike NeoForge, which can also write x, uvlock and weight.
	 */
	public JsonObject toJSON() {
		JsonObject o = new JsonObject();
		o.addProperty("model", model.getLocation().toString());
		if (rotationY != 0) o.addProperty("y", rotationY);
		return o;
	}
	public static Builder<?> builder() { return new Builder<>(m -> null); }
	public static class Builder<T> {
		private Function<ConfiguredModel[], T> cb;
		private ModelFile model;
		private int rotationY;
		Builder(Function<ConfiguredModel[], T> cb) { this.cb = cb; }
		public Builder<T> modelFile(ModelFile model) { this.model = model; return this; }
		public Builder<T> rotationY(int r) { rotationY = r; return this; }
		public ConfiguredModel[] build() { return new ConfiguredModel[] {new ConfiguredModel(model, rotationY)}; }
		public T addModel() { return cb.apply(build()); }
	}
}
