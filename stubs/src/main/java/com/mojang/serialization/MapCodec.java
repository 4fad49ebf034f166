// Stand-in for DFU's MapCodec: codec of some JSON object fields.
package com.mojang.serialization;
import com.google.gson.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;
public abstract class MapCodec<A> {
	/**
	 * Reads and writes only JSON objects, where DFU's MapCodec works on any format's maps.
	 */
	public abstract void write(A value, JsonObject into);
	public abstract A read(JsonObject from);
	public static JsonObject obj(JsonElement j) {
		if (j instanceof JsonObject o) return o;
		throw Codec.fail("Not a JSON object: " + j);
	}
	public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> w, Function<JsonObject, A> r) {
		return new MapCodec<>() {
			public void write(A v, JsonObject o) { w.accept(v, o); }
			public A read(JsonObject o) { return r.apply(o); }
		};
	}
	public Codec<A> codec() { return Codec.of(v -> { JsonObject o = new JsonObject(); write(v, o); return o; }, j -> read(obj(j))); }
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return of((s, o) -> write(from.apply(s), o), o -> to.apply(read(o))); }
}
