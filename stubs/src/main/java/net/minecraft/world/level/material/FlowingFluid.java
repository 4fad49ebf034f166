// Stand-in for Minecraft's FlowingFluid: source/flowing fluid.
package net.minecraft.world.level.material;
import java.util.function.*;
public class FlowingFluid extends Fluid {
	private Supplier<Fluid> source, flowing;
	protected FlowingFluid() {}
	public FlowingFluid(Supplier<Fluid> source, Supplier<Fluid> flowing) { this.source = source; this.flowing = flowing; }
	public Fluid getSource() { return source.get(); }
	public Fluid getFlowing() { return flowing.get(); }
	public boolean isSame(Fluid other) { return other instanceof FlowingFluid f && f.getSource() == getSource(); }
}
