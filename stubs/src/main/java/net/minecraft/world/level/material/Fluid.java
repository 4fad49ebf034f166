// Stand-in for Minecraft's Fluid: fluid kind.
package net.minecraft.world.level.material;
import net.minecraft.core.registries.*;
public abstract class Fluid {
	public boolean isSame(Fluid other) { return other == this; }
	public String toString() { return BuiltInRegistries.FLUID.getKey(this).toString(); }
}
