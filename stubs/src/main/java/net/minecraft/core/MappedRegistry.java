// Stand-in for Minecraft's MappedRegistry: map-backed registry, optional default.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.*;
public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation def;
	private final Map<ResourceKey<T>, T> byKey = new LinkedHashMap<>();
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
	public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) { this.key = key; def = defaultId; }
	/**
	 * Nothing freezes this registry, whereas Minecraft rejects additions to a frozen one.
	 */
	public void put(ResourceLocation id, T value) {
		if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.location());
		byKey.put(ResourceKey.create(key, id), value);
		ids.put(value, id);
	}
	public ResourceKey<? extends Registry<T>> key() { return key; }
	public T get(ResourceLocation id) { T v = id == null ? null : byId.get(id); return v == null && def != null ? byId.get(def) : v; }
	public ResourceLocation getKey(T value) { return ids.getOrDefault(value, def); }
	public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
	public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { return Collections.unmodifiableSet(byKey.entrySet()); }
	public Iterator<T> iterator() { return List.copyOf(byId.values()).iterator(); }
}
