// Stand-in for Minecraft's Direction: block faces and axes.
package net.minecraft.core;
import java.util.*;
import net.minecraft.util.*;
public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);
	private final Vec3i normal;
	private final int data2d;
	Direction(int x, int y, int z, int data2d) { normal = new Vec3i(x, y, z); this.data2d = data2d; }
	public Vec3i getNormal() { return normal; }
	public Axis getAxis() { return normal.getX() != 0 ? Axis.X : normal.getY() != 0 ? Axis.Y : Axis.Z; }
	public Direction getOpposite() { return values()[ordinal() ^ 1]; }
	public float toYRot() { return (data2d & 3) * 90; }
	public static Direction fromYRot(double yRot) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.floorMod((int) Math.floor(yRot / 90 + 0.5), 4)]; }
	public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
	public String toString() { return getSerializedName(); }
	public enum Axis implements StringRepresentable {
		X, Y, Z;
		public boolean isHorizontal() { return this != Y; }
		public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
	}
	public enum Plane implements Iterable<Direction> {
		HORIZONTAL;
		public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
	}
}
