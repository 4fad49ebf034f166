// Stand-in for Create's SharedProperties: soft metal block.
package com.simibubi.create.foundation.data;
import net.minecraft.world.level.block.*;
public class SharedProperties {
	public static Block softMetal() { return new Block(BlockBehaviour.Properties.of().strength(3f, 6f)); }
}
