// Stand-in for Minecraft's Vec3: double x/y/z.
package net.minecraft.world.phys;
import net.minecraft.core.*;
public record Vec3(double x, double y, double z) {
	public static Vec3 atCenterOf(Vec3i v) { return new Vec3(v.getX() + 0.5, v.getY() + 0.5, v.getZ() + 0.5); }
}
