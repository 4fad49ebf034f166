// Stand-in for Create's AllBlocks: Create block entries.
package com.simibubi.create;
import com.simibubi.create.content.kinetics.simpleRelays.CogWheelBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.tterrag.registrate.util.entry.BlockEntry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
public class AllBlocks {
	public static final BlockEntry<CogWheelBlock> COGWHEEL = entry("cogwheel"), LARGE_COGWHEEL = entry("large_cogwheel");
	public static final BlockEntry<BlazeBurnerBlock> BLAZE_BURNER = entry("blaze_burner");
	/**
	 * Only looks up an already registered block; Create's entries register them.
	 */
	static <T extends Block> BlockEntry<T> entry(String name) { return new BlockEntry<>(Create.asResource(name), () -> (T) BuiltInRegistries.BLOCK.get(Create.asResource(name))); }
}
