// Stand-in for Minecraft's InactiveProfiler: no-op profiler.
package net.minecraft.util.profiling;
public class InactiveProfiler implements ProfilerFiller {
	public static final InactiveProfiler INSTANCE = new InactiveProfiler();
}
