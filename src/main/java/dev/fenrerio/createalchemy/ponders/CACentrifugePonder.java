/*
 * Scripts a Ponder scene that builds the centrifuge setup in stages on a 7-wide base plate: shaft
 * input, the centrifuge itself, the item transfer blocks, then a single fluid pipe that is later
 * swapped for two pipes. Each stage shows a section, waits 10 or 20 ticks, shows a 60-tick text,
 * then idles 70 ticks so the text has faded before the next stage starts. The coordinates in the
 * selections must line up with the blocks the text points at, such as (3, 1, 3) under the
 * centrifuge.
 */
package dev.fenrerio.createalchemy.ponders;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.Direction;

public class CACentrifugePonder {

    public static void centrifuge(SceneBuilder scene, SceneBuildingUtil util) {
        scene.title("centrifuge", "Separating Compounds Into Chemicals.");
        scene.configureBasePlate(0, 0, 7);
        scene.showBasePlate();

        // Two blocks at x=3, y=1, z=3 to 4, directly below the centrifuge's centre column.
        Selection shaftInput = util.select().fromTo(3, 1, 3, 3, 1, 4);
        Selection centrifuge = util.select().fromTo(2, 2, 2, 4, 2, 4);
        // The y=1 row from z=0 to 2 plus the two y=2 blocks at z=1, which sit against the
        // centrifuge's north face.
        Selection itemTransfer = util.select().fromTo(2, 1, 0, 4, 1, 2)
                .add(util.select().position(2, 2, 1))
                .add(util.select().position(4, 2, 1));
        // A single row at z=3, west of the centrifuge; it is replaced later by the two rows at z=2
        // and z=4 that flank it.
        Selection pipe = util.select().fromTo(0, 2, 3, 1, 2, 3);
        Selection pipes = util.select().fromTo(0, 2, 2, 1, 2, 2)
                .add(util.select().fromTo(0, 2, 4, 1, 2, 4));

        scene.world().showSection(shaftInput, Direction.DOWN);
        scene.idle(10);
        scene.overlay().showText(60)
                .text("The Centrifuge is powered from underneath.")
                .pointAt(util.vector().topOf(3, 1, 3))
                .placeNearTarget();
        scene.idle(70);

        scene.world().showSection(centrifuge, Direction.DOWN);
        scene.idle(10);
        scene.overlay().showText(60)
                .text("The Centrifuge breaks compounds into the chemical components.")
                .pointAt(util.vector().topOf(3, 2, 3))
                .placeNearTarget();
        scene.idle(70);

        scene.world().showSection(itemTransfer, Direction.SOUTH);
        scene.idle(10);
        scene.overlay().showText(60)
                .text("You can input and extract items from any side.")
                .pointAt(util.vector().topOf(4, 2, 1))
                .pointAt(util.vector().topOf(2, 2, 1))
                .placeNearTarget();
        scene.idle(70);

        scene.world().showSection(pipe, Direction.EAST);
        scene.idle(10);
        scene.overlay().showText(60)
                .text("Additionally, you can add or remove fluids from any sides.")
                .pointAt(util.vector().topOf(4, 2, 1))
                .pointAt(util.vector().topOf(2, 2, 1))
                .placeNearTarget();
        scene.idle(70);

        // The 20-tick wait lets the hide animation finish before the replacement pipes slide in
        // from the same side.
        scene.world().hideSection(pipe, Direction.WEST);
        scene.idle(20);
        scene.overlay().showText(60)
                .text("Using smart fluid pipes to filter what is extracted is very useful.")
                .pointAt(util.vector().topOf(4, 2, 1))
                .pointAt(util.vector().topOf(2, 2, 1))
                .placeNearTarget();
        scene.world().showSection(pipes, Direction.EAST);
        scene.idle(70);


    }
}
