// Stand-in for Ponder's Selection: a set of block positions.
package net.createmod.ponder.api.scene;

import java.util.*;
import net.minecraft.core.BlockPos;

public class Selection {
	public final Set<BlockPos> positions = new LinkedHashSet<>();
	public Selection add(Selection other) {
		Selection s = new Selection();
		s.positions.addAll(positions);
		s.positions.addAll(other.positions);
		return s;
	}
}
