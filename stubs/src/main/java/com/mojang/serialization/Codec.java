// Stand-in for DFU's Codec: JSON codec.
package com.mojang.serialization;
import com.google.gson.*;
import java.util.*;
import java.util.function.*;
public interface Codec<A> {
	JsonElement write(A value);
	A read(JsonElement json);
	static <A> Codec<A> of(Function<A, JsonElement> w, Function<JsonElement, A> r) {
		return new Codec<>() {
			public JsonElement write(A v) { return w.apply(v); }
			public A read(JsonElement j) { return r.apply(j); }
		};
	}
	static RuntimeException fail(String msg) { return new IllegalStateException(msg); }
	static <T> T unwrap(DataResult<T> r) { return r.getOrThrow(Codec::fail); }
	private static <T> T get(JsonElement j, Predicate<JsonPrimitive> ok, Function<JsonPrimitive, T> f, String what) {
		if (j instanceof JsonPrimitive p && ok.test(p)) return f.apply(p);
		throw fail("Not a " + what + ": " + j);
	}
	Codec<Integer> INT = of(JsonPrimitive::new, j -> get(j, JsonPrimitive::isNumber, JsonPrimitive::getAsInt, "number"));
	Codec<Float> FLOAT = of(JsonPrimitive::new, j -> get(j, JsonPrimitive::isNumber, JsonPrimitive::getAsFloat, "number"));
	Codec<Boolean> BOOL = of(JsonPrimitive::new, j -> get(j, JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, "boolean"));
	Codec<String> STRING = of(JsonPrimitive::new, j -> get(j, JsonPrimitive::isString, JsonPrimitive::getAsString, "string"));
	private static <T> DataResult<T> run(Supplier<T> s) {
		// Read and write failures are thrown and turned into an error here; DFU codecs report them
		// as DataResult errors directly.
		try { return DataResult.success(s.get()); } catch (RuntimeException e) { return DataResult.error(() -> e instanceof IllegalStateException && e.getMessage() != null ? e.getMessage() : e.toString()); }
	}
	/**
	 * Every format passes through JSON here, while DFU's codecs encode and decode directly through
	 * the given DynamicOps.
	 */
	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return run(() -> ops.fromJson(write(value))); }
	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return run(() -> read(ops.toJson(input))); }
	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of((v, o) -> o.add(name, write(v)), o -> {
			if (!o.has(name)) throw fail("No key " + name + " in " + o);
			return read(o.get(name));
		});
	}
	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return MapCodec.of((v, o) -> v.ifPresent(x -> o.add(name, write(x))), o -> o.has(name) ? Optional.of(read(o.get(name))) : Optional.empty());
	}
	default MapCodec<A> optionalFieldOf(String name, A def) {
		return optionalFieldOf(name).xmap(o -> o.orElse(def), v -> Objects.equals(v, def) ? Optional.empty() : Optional.of(v));
	}
	default Codec<List<A>> listOf() {
		return of(l -> { JsonArray a = new JsonArray(); l.forEach(v -> a.add(write(v))); return a; }, j -> {
			if (!j.isJsonArray()) throw fail("Not a list: " + j);
			List<A> l = new ArrayList<>();
			j.getAsJsonArray().forEach(e -> l.add(read(e)));
			return l;
		});
	}
	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return of(s -> write(from.apply(s)), j -> to.apply(read(j))); }
	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		return of(s -> write(unwrap(from.apply(s))), j -> unwrap(to.apply(read(j))));
	}
	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		return flatXmap(to, s -> DataResult.success(from.apply(s)));
	}
	@SuppressWarnings("unchecked")
	default <E> Codec<E> dispatch(String key, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		return of(e -> {
			A t = type.apply(e);
			JsonObject o = new JsonObject();
			o.add(key, write(t));
			((MapCodec<E>) codec.apply(t)).write(e, o);
			return o;
		}, j -> {
			JsonObject o = MapCodec.obj(j);
			if (!o.has(key)) throw fail("No key " + key + " in " + o);
			return codec.apply(read(o.get(key))).read(o);
		});
	}
}
