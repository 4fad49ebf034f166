// Stand-in for Minecraft's BlockEntityRenderers: keeps providers per type.
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderers {
	public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
	public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
	}
}
