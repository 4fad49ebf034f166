// Stand-in for Registrate's NoConfigBuilder: supplier builder.
package com.tterrag.registrate.builders;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.RegistryEntry;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
public class NoConfigBuilder<R, T extends R, P> {
	private CreateRegistrate owner;
	private String name;
	private ResourceKey<? extends Registry<R>> key;
	private Supplier<T> f;
	private T value;
	public NoConfigBuilder(CreateRegistrate owner, P parent, String name, ResourceKey<? extends Registry<R>> key, Supplier<T> f) {
		this.owner = owner; this.name = name; this.key = key; this.f = f;
	}
	public RegistryEntry<R, T> register() { owner.add(key, name, f, v -> value = (T) v); return new RegistryEntry<>(owner.id(name), () -> value); }
}
