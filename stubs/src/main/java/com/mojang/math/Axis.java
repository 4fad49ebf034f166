// Stand-in for Minecraft's Axis: rotations about +X, +Y, +Z.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
	Axis XP = r -> new Quaternionf().rotationX(r), YP = r -> new Quaternionf().rotationY(r), ZP = r -> new Quaternionf().rotationZ(r);
	Quaternionf rotation(float radians);
	default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
