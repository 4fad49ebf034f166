// Stand-in for Create's SimpleRegistry: values per object.
package com.simibubi.create.api.registry;
import java.util.*;
public class SimpleRegistry<K, V> {
	private Map<K, V> map = new IdentityHashMap<>();
	public static <K, V> SimpleRegistry<K, V> create() { return new SimpleRegistry<>(); }
	/**
	 * Registering a key again overwrites it here, while Create's registry throws on a duplicate.
	 */
	public void register(K key, V value) { map.put(key, value); }
	public V get(K key) { return map.get(key); }
}
