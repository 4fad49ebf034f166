/*
 * Scripts a Ponder scene on a 5-wide base plate showing the dissolver being assembled: the block
 * below it, the gear train, the dissolver, the tank column above it, an acid input pipe, belts
 * with funnels, and finally output pipes off the tanks. Every text is shown for 60 ticks and
 * followed by a 70-tick idle, so texts never overlap. All positions are relative to the dissolver
 * at (2, 2, 2), so moving it means moving every other selection with it.
 */
package dev.fenrerio.createalchemy.ponders;

import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class CADissolverPonder {

    public static void dissolving(SceneBuilder scene, SceneBuildingUtil util) {
        scene.title("dissolver", "Dissolving Matter into Chemicals");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();

        // Anchor block; the tanks, pipes, belts and funnels are all placed around this position.
        BlockPos dissolverPos = util.grid().at(2, 2, 2);

        // Three tanks at y=3 to 5 directly above the dissolver, matching the text's rule that
        // tanks must be stacked on the machine.
        Selection tanks = util.select().fromTo(2, 3, 2, 2, 5, 2);
        Selection inputPipe = util.select().fromTo(2, 2, 0, 2, 2, 1);
        // Columns at x=0 to 1, y=3 to 5, running west from the tank column.
        Selection outputPipes = util.select().fromTo(1, 3, 2, 0, 5, 2);
        Selection inputBelt = util.select().fromTo(4, 1, 2, 3, 1, 2);
        Selection outputBelt = util.select().fromTo(1, 1, 2, 0, 1, 2);
        // Funnels at x=1 and x=3 sit on either side of the dissolver at its own height; the input
        // belt is east (x=3 to 4) and the output belt west (x=0 to 1).
        Selection funnels = util.select().position(1, 2, 2)
                .add(util.select().position(3, 2, 2));
        // The gear train runs from (1, 1, 4) along the y=1 row at z=3 up to (2, 2, 3) behind the
        // dissolver.
        Selection gears = util.select().position(1, 1, 4)
                .add(util.select().position(2, 2, 3))
                .add(util.select().fromTo(1, 1, 3, 3, 1, 3));

        scene.world().showSection(util.select().position(dissolverPos.below()), Direction.DOWN);
        scene.idle(10);
        scene.world().showSection(gears, Direction.NORTH);
        scene.idle(10);
        scene.world().showSection(util.select().position(dissolverPos), Direction.DOWN);
        scene.idle(20);
        scene.overlay().showText(60)
                .text("The Dissolver breaks down items into their chemical components using rotational force.")
                .pointAt(util.vector().topOf(dissolverPos))
                .placeNearTarget();
        scene.idle(70);

        scene.world().showSection(tanks, Direction.DOWN);
        scene.idle(20);
        scene.overlay().showText(60)
                .text("For recipes with fluid or gas outputs, stack Dissolver Tanks directly on top of the machine.")
                .pointAt(util.vector().blockSurface(dissolverPos.above(2), Direction.WEST))
                .placeNearTarget();
        scene.idle(70);

        scene.world().showSection(inputPipe, Direction.DOWN);
        // A fresh Object is the outline's key, so this 60-tick blue outline around the dissolver
        // shares a key with no other outline.
        scene.overlay().showOutline(PonderPalette.BLUE, new Object(), util.select().position(dissolverPos), 60);
        scene.overlay().showText(60)
                .text("Supplying Hydrochloric or Sulfuric acid increases the chemical yield.")
                .pointAt(util.vector().blockSurface(dissolverPos, Direction.WEST))
                .placeNearTarget();
        scene.idle(70);

        scene.world().showSection(inputBelt, Direction.DOWN);
        scene.world().showSection(outputBelt, Direction.DOWN);
        scene.idle(10);
        scene.world().showSection(funnels, Direction.DOWN);
        scene.idle(10);
        // The text is placed at a fixed height of 40 rather than pointing at a block, since it
        // refers to both belts at once.
        scene.overlay().showText(60)
                .text("Use Funnels and Belts to automate the input of materials and output of solid chemicals.")
                .independent(40);
        scene.idle(70);

        scene.world().showSection(outputPipes, Direction.DOWN);
        scene.idle(10);
        scene.overlay().showText(60)
                .text("Using pipes you can automate the extraction of the fluid and gas chemicals from the Dissolver Tanks.")
                .independent(40);
        scene.idle(70);
    }
}
