// Stand-in for Registrate's DataGenContext: data cb entry.
package com.tterrag.registrate.providers;
import java.util.function.Supplier;
public record DataGenContext<R, E extends R>(Supplier<E> entry, String getName) implements Supplier<E> {
	public E get() { return entry.get(); }
}
