// Stand-in for Minecraft's BlockPos: block position.
package net.minecraft.core;
public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	public BlockPos(int x, int y, int z) { super(x, y, z); }
	public long asLong() { return ((long) getX() & 0x3FFFFFFL) << 38 | ((long) getZ() & 0x3FFFFFFL) << 12 | (long) getY() & 0xFFFL; }
	public static BlockPos of(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
	public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
	public BlockPos offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
	public BlockPos subtract(Vec3i v) { return offset(-v.getX(), -v.getY(), -v.getZ()); }
	public BlockPos relative(Direction d) { return offset(d.getNormal()); }
	public BlockPos above() { return above(1); }
	public BlockPos above(int n) { return offset(0, n, 0); }
	public BlockPos below() { return offset(0, -1, 0); }
}
