// Stand-in for Minecraft's Vec3: double x/y/z.
package net.minecraft.world.phys;
import net.minecraft.core.*;
public record Vec3(double x, double y, double z) {
}
