// Stand-in for Minecraft's Registry: id <-> object registry.
package net.minecraft.core;
import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();
	T get(ResourceLocation id);
	ResourceLocation getKey(T value);
	Set<ResourceLocation> keySet();
	Set<Map.Entry<ResourceKey<T>, T>> entrySet();
	default boolean containsKey(ResourceLocation id) { return keySet().contains(id); }
	default Stream<T> stream() { return entrySet().stream().map(Map.Entry::getValue); }
	default Codec<T> byNameCodec() {
		return ResourceLocation.CODEC.flatXmap(id -> containsKey(id) ? DataResult.success(get(id)) : DataResult.error(() -> "Unknown registry key in " + key().location() + ": " + id),
				v -> containsKey(getKey(v)) && get(getKey(v)) == v ? DataResult.success(getKey(v)) : DataResult.error(() -> "Unknown registry element in " + key().location() + ": " + v));
	}
	static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
		((MappedRegistry<? super T>) registry).put(id, value);
		return value;
	}
}
