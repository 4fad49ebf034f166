// Stand-in for Create's TagGen: mineable tags.
package com.simibubi.create.foundation.data;
import com.tterrag.registrate.builders.BlockBuilder;
import java.util.function.Function;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
public class TagGen {
	public static <T extends Block, P> Function<BlockBuilder<T, P>, BlockBuilder<T, P>> axeOrPickaxe() {
		return b -> b.tag(TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("mineable/axe")),
				TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("mineable/pickaxe")));
	}
}
