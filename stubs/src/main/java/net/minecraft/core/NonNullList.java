// Stand-in for Minecraft's NonNullList: list without nulls.
package net.minecraft.core;
import java.util.*;
public class NonNullList<E> extends AbstractList<E> {
	private final List<E> list;
	protected NonNullList(List<E> list) { this.list = list; }
	public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>()); }
	/**
	 * Resizable here, where Minecraft's withSize and of give fixed-size lists that reject add and
	 * remove.
	 */
	public static <E> NonNullList<E> withSize(int size, E def) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(def)))); }
	@SafeVarargs
	public static <E> NonNullList<E> of(E def, E... items) { return new NonNullList<>(new ArrayList<>(List.of(items))); }
	public E get(int i) { return list.get(i); }
	public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
	public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
	public E remove(int i) { return list.remove(i); }
	public int size() { return list.size(); }
}
