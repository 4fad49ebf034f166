// Stand-in for DFU's DataResult: a value or an error.
package com.mojang.serialization;
import java.util.*;
import java.util.function.*;
public final class DataResult<R> {
	private final R value;
	private final String msg;
	private DataResult(R value, String msg) { this.value = value; this.msg = msg; }
	public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
	/**
	 * Reads the message at once; DFU calls the supplier only when asked.
	 */
	public static <R> DataResult<R> error(Supplier<String> msg) { return new DataResult<>(null, msg.get()); }
	public boolean isSuccess() { return msg == null; }
	public boolean isError() { return msg != null; }
	public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
	public Optional<Error<R>> error() { return isError() ? Optional.of(new Error<>(msg)) : Optional.empty(); }
	public DataResult<R> ifSuccess(Consumer<? super R> c) { if (isSuccess()) c.accept(value); return this; }
	public DataResult<R> ifError(Consumer<? super Error<R>> c) { if (isError()) c.accept(new Error<>(msg)); return this; }
	public R getOrThrow() { return getOrThrow(IllegalStateException::new); }
	public <E extends Throwable> R getOrThrow(Function<String, E> ex) throws E { if (isError()) throw ex.apply(msg); return value; }
	public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return isError() ? new DataResult<>(null, msg) : success(f.apply(value)); }
	@SuppressWarnings("unchecked")
	public String toString() { return isError() ? "DataResult.Error['" + msg + "']" : "DataResult.Success[" + value + "]"; }
	/**
	 * No partial result, unlike DFU's Error.
	 */
	public record Error<R>(String message) {}
}
