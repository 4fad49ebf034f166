// Stand-in for Registrate's RegistryEntry: registered object.
package com.tterrag.registrate.util.entry;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
public class RegistryEntry<R, T extends R> implements Supplier<T> {
	private ResourceLocation id;
	private Supplier<T> value;
	public RegistryEntry(ResourceLocation id, Supplier<T> value) { this.id = id; this.value = value; }
	/**
	 * Unbound, gives the supplier's null; Registrate's entry throws instead.
	 */
	public T get() { return value.get(); }
	public ResourceLocation getId() { return id; }
}
