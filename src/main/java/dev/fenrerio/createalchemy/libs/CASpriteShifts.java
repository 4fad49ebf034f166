/*
 * Declares two sprite shifts. Both start from the same flame texture and differ only in the
 * scrolling texture they shift to, one plain and one supercooled.
 */
package dev.fenrerio.createalchemy.libs;

import net.createmod.catnip.render.SpriteShiftEntry;
import net.createmod.catnip.render.SpriteShifter;

public class CASpriteShifts {

    public static final SpriteShiftEntry
            FREEZER_FLAME = make("block/snowman_freezer_flame", "block/snowman_freezer_flame_scroll"),
            SUPER_FREEZER_FLAME = make("block/snowman_freezer_flame", "block/snowman_freezer_flame_supercooled_scroll");

    private static SpriteShiftEntry make(String from, String to) {
        return SpriteShifter.get(CAConstants.makeLocation(from), CAConstants.makeLocation(to));
    }
}
