// Stand-in for Ponder's SceneBuildingUtil: grid positions, box selections, face points.
package net.createmod.ponder.api.scene;

import net.minecraft.core.*;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
	/**
	 * grid(), select() and vector() return this one object, whereas Ponder gives separate
	 * position, selection and vector helpers.
	 */
	public SceneBuildingUtil grid() { return this; }
	public SceneBuildingUtil select() { return this; }
	public SceneBuildingUtil vector() { return this; }
	public BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
	public Selection position(BlockPos pos) { Selection s = new Selection(); s.positions.add(pos); return s; }
	public Selection position(int x, int y, int z) { return position(at(x, y, z)); }
	public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) {
		Selection s = new Selection();
		for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
			for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
				for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) s.positions.add(at(x, y, z));
		return s;
	}
	public Vec3 topOf(int x, int y, int z) { return new Vec3(x + .5, y + 1, z + .5); }
	public Vec3 topOf(BlockPos p) { return topOf(p.getX(), p.getY(), p.getZ()); }
	public Vec3 blockSurface(BlockPos p, Direction face) {
		Vec3i n = face.getNormal();
		return new Vec3(p.getX() + .5 + n.getX() * .5, p.getY() + .5 + n.getY() * .5, p.getZ() + .5 + n.getZ() * .5);
	}
}
