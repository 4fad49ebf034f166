/*
 * Holds tag keys for entity types, blocks and items in the mod's namespace, used by freezer and
 * fan-processing logic elsewhere. The keys are only created by init and are null before it runs.
 */
package dev.fenrerio.createalchemy.registries;

import dev.fenrerio.createalchemy.libs.CAConstants;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class CATagRegistry {
    
    /**
     * These are mutable statics, so any code that reads them before init() gets null instead of a
     * key.
     */
    public static TagKey<EntityType<?>> SNOWMAN_FREEZER_CAPTURABLE;
    public static TagKey<Block> FAN_PROCESSING_CATALYSTS_FREEZING;
    public static TagKey<Item> SNOWMAN_FREEZER_FUEL_REGULAR;
    public static TagKey<Item> SNOWMAN_FREEZER_FUEL_SPECIAL;
    
    /**
     * TagKey.create only builds an identifier; what each tag contains comes from data files. The
     * ITEM key stored in SNOWMAN_FREEZER_FUEL_SPECIAL points at the path
     * "snowman_freezer/supercooled".
     */
    public static void init() {
        SNOWMAN_FREEZER_CAPTURABLE = TagKey.create(Registries.ENTITY_TYPE, CAConstants.makeLocation("snowman_freezer_capturable"));
        FAN_PROCESSING_CATALYSTS_FREEZING = TagKey.create(Registries.BLOCK, CAConstants.makeLocation("fan_processing_catalysts/freezing"));
        SNOWMAN_FREEZER_FUEL_REGULAR = TagKey.create(Registries.ITEM, CAConstants.makeLocation("snowman_freezer/regular"));
        SNOWMAN_FREEZER_FUEL_SPECIAL = TagKey.create(Registries.ITEM, CAConstants.makeLocation("snowman_freezer/supercooled"));
    }
    
}
