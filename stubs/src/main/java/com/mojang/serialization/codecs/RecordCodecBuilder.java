// Stand-in for DFU's RecordCodecBuilder: record codec of up to 8 fields.
package com.mojang.serialization.codecs;
import com.mojang.serialization.*;
import java.util.function.*;
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
	final Function<O, F> getter;
	final MapCodec<F> codec;
	private RecordCodecBuilder(Function<O, F> g, MapCodec<F> c) { getter = g; codec = c; }
	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> b) { return mapCodec(b).codec(); }
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> b) { return b.apply(new Instance<>()).codec; }
	public static class P<O> {
		final RecordCodecBuilder<O, ?>[] f;
		P(RecordCodecBuilder<O, ?>... f) { this.f = f; }
		RecordCodecBuilder<O, O> b(Function<Object[], O> ctor) {
			return of(o -> o, MapCodec.of((o, j) -> { for (var x : f) ((RecordCodecBuilder<O, Object>) x).codec.write(x.getter.apply(o), j); }, j -> {
				Object[] a = new Object[f.length];
				for (int i = 0; i < a.length; i++) a[i] = f[i].codec.read(j);
				return ctor.apply(a);
			}));
		}
	}
	public static final class Instance<O> {
		/**
		 * Groups stop at eight fields, whereas DFU's Instance goes up to sixteen.
		 */
		public <A> P1<O,A> group(RecordCodecBuilder<O,A> a) { return new P1<>(a); }
		public <A,B> P2<O,A,B> group(RecordCodecBuilder<O,A> a, RecordCodecBuilder<O,B> b) { return new P2<>(a,b); }
		public <A,B,C> P3<O,A,B,C> group(RecordCodecBuilder<O,A> a, RecordCodecBuilder<O,B> b, RecordCodecBuilder<O,C> c) { return new P3<>(a,b,c); }
		public <A,B,C,D> P4<O,A,B,C,D> group(RecordCodecBuilder<O,A> a, RecordCodecBuilder<O,B> b, RecordCodecBuilder<O,C> c, RecordCodecBuilder<O,D> d) { return new P4<>(a,b,c,d); }
		public <A,B,C,D,E> P5<O,A,B,C,D,E> group(RecordCodecBuilder<O,A> a, RecordCodecBuilder<O,B> b, RecordCodecBuilder<O,C> c, RecordCodecBuilder<O,D> d, RecordCodecBuilder<O,E> e) { return new P5<>(a,b,c,d,e); }
		public <A,B,C,D,E,F> P6<O,A,B,C,D,E,F> group(RecordCodecBuilder<O,A> a, RecordCodecBuilder<O,B> b, RecordCodecBuilder<O,C> c, RecordCodecBuilder<O,D> d, RecordCodecBuilder<O,E> e, RecordCodecBuilder<O,F> f) { return new P6<>(a,b,c,d,e,f); }
		public <A,B,C,D,E,F,G> P7<O,A,B,C,D,E,F,G> group(RecordCodecBuilder<O,A> a, RecordCodecBuilder<O,B> b, RecordCodecBuilder<O,C> c, RecordCodecBuilder<O,D> d, RecordCodecBuilder<O,E> e, RecordCodecBuilder<O,F> f, RecordCodecBuilder<O,G> g) { return new P7<>(a,b,c,d,e,f,g); }
		public <A,B,C,D,E,F,G,H> P8<O,A,B,C,D,E,F,G,H> group(RecordCodecBuilder<O,A> a, RecordCodecBuilder<O,B> b, RecordCodecBuilder<O,C> c, RecordCodecBuilder<O,D> d, RecordCodecBuilder<O,E> e, RecordCodecBuilder<O,F> f, RecordCodecBuilder<O,G> g, RecordCodecBuilder<O,H> h) { return new P8<>(a,b,c,d,e,f,g,h); }
	}
	/**
	 * The instance argument is ignored in each Pn.apply, where DFU's products combine the fields
	 * through it.
	 */
	public static class P1<O,A> extends P<O> { P1(RecordCodecBuilder<O,?>... f) { super(f); } public RecordCodecBuilder<O,O> apply(Instance<O> i, F1<A,O> c) { return b(a -> c.apply((A)a[0])); } }
	public interface F1<A,R> { R apply(A a); }
	public static class P2<O,A,B> extends P<O> { P2(RecordCodecBuilder<O,?>... f) { super(f); } public RecordCodecBuilder<O,O> apply(Instance<O> i, F2<A,B,O> c) { return b(a -> c.apply((A)a[0],(B)a[1])); } }
	public interface F2<A,B,R> { R apply(A a,B b); }
	public static class P3<O,A,B,C> extends P<O> { P3(RecordCodecBuilder<O,?>... f) { super(f); } public RecordCodecBuilder<O,O> apply(Instance<O> i, F3<A,B,C,O> c) { return b(a -> c.apply((A)a[0],(B)a[1],(C)a[2])); } }
	public interface F3<A,B,C,R> { R apply(A a,B b,C c); }
	public static class P4<O,A,B,C,D> extends P<O> { P4(RecordCodecBuilder<O,?>... f) { super(f); } public RecordCodecBuilder<O,O> apply(Instance<O> i, F4<A,B,C,D,O> c) { return b(a -> c.apply((A)a[0],(B)a[1],(C)a[2],(D)a[3])); } }
	public interface F4<A,B,C,D,R> { R apply(A a,B b,C c,D d); }
	public static class P5<O,A,B,C,D,E> extends P<O> { P5(RecordCodecBuilder<O,?>... f) { super(f); } public RecordCodecBuilder<O,O> apply(Instance<O> i, F5<A,B,C,D,E,O> c) { return b(a -> c.apply((A)a[0],(B)a[1],(C)a[2],(D)a[3],(E)a[4])); } }
	public interface F5<A,B,C,D,E,R> { R apply(A a,B b,C c,D d,E e); }
	public static class P6<O,A,B,C,D,E,F> extends P<O> { P6(RecordCodecBuilder<O,?>... f) { super(f); } public RecordCodecBuilder<O,O> apply(Instance<O> i, F6<A,B,C,D,E,F,O> c) { return b(a -> c.apply((A)a[0],(B)a[1],(C)a[2],(D)a[3],(E)a[4],(F)a[5])); } }
	public interface F6<A,B,C,D,E,F,R> { R apply(A a,B b,C c,D d,E e,F f); }
	public static class P7<O,A,B,C,D,E,F,G> extends P<O> { P7(RecordCodecBuilder<O,?>... f) { super(f); } public RecordCodecBuilder<O,O> apply(Instance<O> i, F7<A,B,C,D,E,F,G,O> c) { return b(a -> c.apply((A)a[0],(B)a[1],(C)a[2],(D)a[3],(E)a[4],(F)a[5],(G)a[6])); } }
	public interface F7<A,B,C,D,E,F,G,R> { R apply(A a,B b,C c,D d,E e,F f,G g); }
	public static class P8<O,A,B,C,D,E,F,G,H> extends P<O> { P8(RecordCodecBuilder<O,?>... f) { super(f); } public RecordCodecBuilder<O,O> apply(Instance<O> i, F8<A,B,C,D,E,F,G,H,O> c) { return b(a -> c.apply((A)a[0],(B)a[1],(C)a[2],(D)a[3],(E)a[4],(F)a[5],(G)a[6],(H)a[7])); } }
	public interface F8<A,B,C,D,E,F,G,H,R> { R apply(A a,B b,C c,D d,E e,F f,G g,H h); }
}
