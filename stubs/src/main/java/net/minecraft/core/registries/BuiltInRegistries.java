// Stand-in for Minecraft's BuiltInRegistries: the game's registries.
package net.minecraft.core.registries;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.material.*;
public class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), null);
	public static final Registry<Block> BLOCK = add(Registries.BLOCK, "air");
	public static final Registry<Fluid> FLUID = add(Registries.FLUID, "empty");
	public static final Registry<Item> ITEM = add(Registries.ITEM, "air");
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE, null);
	public static final Registry<RecipeType<?>> RECIPE_TYPE = add(Registries.RECIPE_TYPE, null);
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(Registries.RECIPE_SERIALIZER, null);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB, null);
	/**
	 * Vanilla's entity type registry defaults to minecraft:pig, but this stub builds it with a
	 * null default location, like the registries below it.
	 */
	public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE, null);
	private static <T> Registry<T> add(ResourceKey<Registry<T>> key, String def) {
		return Registry.register(REGISTRY, key.location(), new MappedRegistry<>(key, def == null ? null : ResourceLocation.withDefaultNamespace(def)));
	}
}
