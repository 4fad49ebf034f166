// Stand-in for Minecraft's RandomSource: seeded randomness.
package net.minecraft.util;
public interface RandomSource {
	int nextInt(int bound);
	float nextFloat();
	double nextDouble();
	static RandomSource create() { return create(System.nanoTime()); }
	static RandomSource create(long seed) {
		class R extends java.util.Random implements RandomSource { R() { super(seed); } }
		return new R();
	}
}
