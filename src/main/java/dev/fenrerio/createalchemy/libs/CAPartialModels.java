/*
 * Declares partial models, each pointing at a model under the mod's block folder. They are all
 * created when the class first loads, so each path has to match a model file for it to render.
 */
package dev.fenrerio.createalchemy.libs;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

public class CAPartialModels {

    public static final PartialModel
            CENTRIFUGE_INNER = block("centrifuge_inner"),
            SNOWMAN_CAGE = block("snowman_freezer/block"),
            SNOWMAN_INERT = block("snowman_freezer/snowman/inert"),
            SNOWMAN_SUPER_ACTIVE = block("snowman_freezer/snowman/super_active"),

            SNOWMAN_GOGGLES = block("snowman_freezer/goggles"),
            SNOWMAN_GOGGLES_SMALL = block("snowman_freezer/goggles_small"),

            SNOWMAN_IDLE = block("snowman_freezer/snowman/idle"),
            SNOWMAN_ACTIVE = block("snowman_freezer/snowman/active"),
            SNOWMAN_SUPER = block("snowman_freezer/snowman/super"),
            SNOWMAN_FREEZER_FLAME = block("snowman_freezer/frost"),

            SNOWMAN_FREEZER_RODS = block("snowman_freezer/rods_small"),
            SNOWMAN_FREEZER_RODS_2 = block("snowman_freezer/rods_large"),
            SNOWMAN_FREEZER_SUPER_RODS = block("snowman_freezer/supercooled_rods_small"),
            SNOWMAN_FREEZER_SUPER_RODS_2 = block("snowman_freezer/supercooled_rods_large");

    /**
     * Adds the "block/" prefix, so block("snowman_freezer/frost") becomes
     * createalchemy:block/snowman_freezer/frost.
     */
    private static PartialModel block(String path) {
        return PartialModel.of(CAConstants.makeLocation("block/" + path));
    }

}
