// Stand-in for Minecraft's ProfilerFiller: profiler (no-op).
package net.minecraft.util.profiling;
public interface ProfilerFiller {}
