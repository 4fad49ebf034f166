/*
 * Tests the centrifuge in a running test level from TestGame. They place and break the nine parts,
 * feed items and fluid through part capabilities, and tick until batches finish. Each test takes a
 * fresh spot. At speed 64 the timer reads 100 once a batch starts and drops by 4 a tick, so a
 * batch ends on the 25th tick after untilStarted; the tick counts below rest on that.
 */
package dev.fenrerio.createalchemy;

import static dev.fenrerio.createalchemy.TestGame.LEVEL;
import static dev.fenrerio.createalchemy.TestGame.at;
import static dev.fenrerio.createalchemy.TestGame.fluid;
import static dev.fenrerio.createalchemy.TestGame.item;
import static dev.fenrerio.createalchemy.TestGame.place;
import static dev.fenrerio.createalchemy.TestGame.stack;
import static dev.fenrerio.createalchemy.TestGame.tick;
import static dev.fenrerio.createalchemy.TestGame.tooltip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenrerio.createalchemy.blocks.CentrifugeBlock;
import dev.fenrerio.createalchemy.blocks.entities.CentrifugeBlockEntity;
import dev.fenrerio.createalchemy.data.CompassDirection;
import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.junit.jupiter.api.Test;

class CentrifugeTest {

    /**
     * Places the center as a player facing north and sets speed 64 directly, so batches can run.
     */
    static CentrifugeBlockEntity centrifuge(BlockPos pos) {
        place("createalchemy:centrifuge", pos, Direction.NORTH);
        CentrifugeBlockEntity center = at(pos);
        center.setSpeed(64);
        return center;
    }

    static IItemHandler items(BlockPos pos) {
        // Used on edge and corner parts as well as the center; whatever goes in through a part
        // lands in the center's inventories.
        return LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
    }

    static IFluidHandler fluids(BlockPos pos) {
        return LEVEL.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP);
    }

    static void untilStarted(CentrifugeBlockEntity center) {
        // Polls one tick at a time for up to ten ticks, because the start does not fall on a fixed
        // tick; fails if the timer is still 0.
        for (int i = 0; i < 10 && center.timer == 0; i++) tick(1);
        assertTrue(center.timer > 0, "no batch started");
    }

    /** 5 iron dust through one edge part and 1000 mB of water through another. */
    static CentrifugeBlockEntity loaded(BlockPos pos) {
        CentrifugeBlockEntity center = centrifuge(pos);
        ItemHandlerHelper.insertItemStacked(items(pos.relative(Direction.NORTH)), stack("modernelements:iron_dust", 5), false);
        // The fill result is checked, so a refused fill through the (1,0,1) corner fails here
        // rather than later.
        assertEquals(1000, fluids(pos.offset(1, 0, 1)).fill(fluid("minecraft:water", 1000), FluidAction.EXECUTE));
        return center;
    }

    @Test
    void placesNineBlocksOnlyWithRoomAndBreaksAsOne() {
        BlockPos blocked = TestGame.freshSpot();
        // Stone takes one of the eight spots the footprint needs.
        LEVEL.setBlock(blocked.offset(1, 0, -1), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = place("createalchemy:centrifuge", blocked, Direction.NORTH);
        assertTrue(LEVEL.getBlockState(blocked).isAir());
        assertEquals("createalchemy.centrifuge.no_room", player.actionBar.getFirst().getString());

        BlockPos pos = TestGame.freshSpot();
        centrifuge(pos);
        for (CompassDirection dir : CompassDirection.values()) {
            assertEquals(dir, LEVEL.getBlockState(pos.offset(dir.getOffset())).getValue(CentrifugeBlock.DIRECTION));
        }
        // Breaking a corner rather than the center must still clear all nine spots.
        player.gameMode.destroyBlock(pos.offset(-1, 0, 1));
        for (CompassDirection dir : CompassDirection.values()) {
            assertTrue(LEVEL.getBlockState(pos.offset(dir.getOffset())).isAir(), dir.name());
        }
    }

    @Test
    void runsOneBatchOfAsManyCyclesAsItemsAndFluidAllow() {
        BlockPos pos = TestGame.freshSpot();
        CentrifugeBlockEntity center = loaded(pos);
        untilStarted(center);
        assertEquals(100, center.timer);
        // Inputs are not taken when the batch starts: the dust stays at 5 until the completing
        // 25th tick.
        tick(24);
        assertEquals(5, center.inputInventory.getStackInSlot(0).getCount());
        tick(1);
        // Water limits the batch to four cycles: 1000 mB at 250 mB each, while 5 dust would allow
        // five. So 4 dust go, 1 stays, and 4 × 100 mB comes out.
        assertEquals(1, center.inputInventory.getStackInSlot(0).getCount());
        assertEquals(0, center.inputTank.getPrimaryHandler().getFluidAmount());
        assertEquals(400, center.outputTank.getPrimaryHandler().getFluidAmount());

        IItemHandler corner = items(pos.offset(-1, 0, -1));
        // Slot 0 of a part's handler is the input, which refuses extraction even with a dust left;
        // the outputs start at slot 1.
        assertTrue(corner.extractItem(0, 1, false).isEmpty());
        ItemStack nuggets = corner.extractItem(1, 64, false);
        assertEquals(item("modernelements:iron_nugget"), nuggets.getItem());
        assertEquals(4, nuggets.getCount());
        int carbon = center.outputInventory.getStackInSlot(1).getCount();
        // The second output slot is rolled at most once per cycle, so four cycles give no more
        // than 4.
        assertTrue(carbon <= 4, "one roll per cycle at most");
        assertEquals(100, fluids(pos.relative(Direction.WEST)).drain(100, FluidAction.EXECUTE).getAmount());
    }

    @Test
    void fullOutputStopsItAndItsPartsShowTheCenter() {
        BlockPos pos = TestGame.freshSpot();
        CentrifugeBlockEntity center = centrifuge(pos);
        ItemHandlerHelper.insertItemStacked(items(pos.relative(Direction.SOUTH)), stack("modernelements:iron_dust", 1), false);
        // One cycle would add 100 mB to 9950 and pass the 10000 that reads as full below, so no
        // batch starts.
        fluids(pos).fill(fluid("minecraft:water", 250), FluidAction.EXECUTE);
        center.outputTank.getPrimaryHandler().fill(fluid("modernelements:gas_oxygen", 9950), FluidAction.EXECUTE);
        tick(20);
        assertEquals(0, center.timer);
        // The refused simulation leaves both output locks closed.
        assertEquals(0, fluids(pos.relative(Direction.EAST)).fill(fluid("modernelements:gas_oxygen", 50), FluidAction.EXECUTE));
        assertEquals(1, items(pos.relative(Direction.EAST)).insertItem(1, stack("modernelements:iron_nugget", 1), false).getCount());

        // Read from a corner part, yet it lists the center's contents.
        String tip = String.join("\n", tooltip(pos.offset(1, 0, 1)));
        assertTrue(tip.contains("create.gui.goggles.centrifuge.contents.inputs") && tip.contains("iron_dust x1"), tip);
        assertTrue(tip.contains("create.gui.goggles.centrifuge.contents.outputs") && tip.contains("9,950"), tip);
        // 9950 is not full; the 50 mB filled directly next brings the tank to 10000, which does
        // show output.full.
        assertTrue(!tip.contains("output.full"), tip);
        center.outputTank.getPrimaryHandler().fill(fluid("modernelements:gas_oxygen", 50), FluidAction.EXECUTE);
        assertTrue(String.join("\n", tooltip(pos.relative(Direction.NORTH))).contains("create.gui.goggles.centrifuge.contents.fluids.output.full"));
    }

    @Test
    void inputAddedDuringABatchWaitsForTheNext() {
        BlockPos pos = TestGame.freshSpot();
        CentrifugeBlockEntity center = centrifuge(pos);
        // 9900 leaves room for exactly one 100 mB cycle.
        center.outputTank.getPrimaryHandler().fill(fluid("modernelements:gas_oxygen", 9900), FluidAction.EXECUTE);
        ItemHandlerHelper.insertItemStacked(items(pos), stack("modernelements:iron_dust", 1), false);
        fluids(pos).fill(fluid("minecraft:water", 250), FluidAction.EXECUTE);
        untilStarted(center);
        // Added after the batch was sized at one cycle, so this dust and water wait for a later
        // batch.
        ItemHandlerHelper.insertItemStacked(items(pos), stack("modernelements:iron_dust", 3), false);
        fluids(pos).fill(fluid("minecraft:water", 750), FluidAction.EXECUTE);
        tick(25);
        assertEquals(3, center.inputInventory.getStackInSlot(0).getCount());
        assertEquals(750, center.inputTank.getPrimaryHandler().getFluidAmount());
        // 9900 plus the single cycle's 100; the now full tank blocks a second batch.
        assertEquals(10000, center.outputTank.getPrimaryHandler().getFluidAmount());
    }

    @Test
    void resultsThatFitOnlyOneAtATimeKeepItIdle() {
        // Gold dust's four sure items each fit in the one free slot, but not together.
        CentrifugeBlockEntity items = centrifuge(TestGame.freshSpot());
        // Output slots 1 to 63 get full stone stacks, leaving only slot 0 empty.
        for (int i = 1; i < 64; i++) items.outputInventory.setStackInSlot(i, stack("minecraft:stone", 64));
        items.inputInventory.insertItem(0, stack("modernelements:gold_dust", 1), false);

        // Hydrogen and oxygen from water each fit in the one free tank, but not both.
        CentrifugeBlockEntity tanks = centrifuge(TestGame.freshSpot());
        IFluidHandler outputs = tanks.outputTank.getCapability();
        // The output tank refuses outside fills; allowInsertion opens it just long enough to seed
        // other fluids, and forbidInsertion closes it again.
        tanks.outputTank.allowInsertion();
        for (Fluid other : BuiltInRegistries.FLUID) {
            // Adds 1 mB of each non-gas fluid and stops once tank 62 holds something.
            if (outputs.getFluidInTank(62).isEmpty() && !other.toString().contains("gas_")) outputs.fill(new FluidStack(other, 1), FluidAction.EXECUTE);
        }
        tanks.outputTank.forbidInsertion();
        tanks.inputTank.getPrimaryHandler().fill(fluid("modernelements:liquid_water", 25), FluidAction.EXECUTE);
        tick(20);
        assertEquals(0, items.timer);
        assertEquals(0, tanks.timer);
    }

    @Test
    void cyclesAreCappedAtSixteen() {
        CentrifugeBlockEntity center = centrifuge(TestGame.freshSpot());
        center.inputTank.getPrimaryHandler().fill(fluid("modernelements:liquid_water", 1000), FluidAction.EXECUTE);
        Recipe<?> water = LEVEL.getRecipeManager().byKey(CAConstants.makeLocation("centrifuging_water")).orElseThrow().value();
        // Asks for the count directly instead of running a batch; with no items loaded, 1000 mB
        // still yields 16.
        assertEquals(16, center.calculatePossibleCycles((CentrifugeRecipe) water));
    }

    @Test
    void savedAndLoadedMidBatchItFinishes() {
        BlockPos pos = TestGame.freshSpot();
        CentrifugeBlockEntity center = loaded(pos);
        untilStarted(center);
        tick(10);
        CompoundTag saved = center.saveWithoutMetadata(LEVEL.registryAccess());
        LEVEL.removeBlock(pos, false);
        // Removing the center also cleared the north part, so the re-placement below has room.
        assertTrue(LEVEL.getBlockState(pos.relative(Direction.NORTH)).isAir());

        CentrifugeBlockEntity reloaded = centrifuge(pos);
        // Loading onto a freshly placed, empty centrifuge restores the batch: 60 is 100 minus 10
        // ticks at 4.
        reloaded.loadWithComponents(saved, LEVEL.registryAccess());
        assertEquals(60, reloaded.timer);
        tick(15);
        // The remaining 60 at 4 a tick takes 15 ticks, and the saved inputs give the same 4
        // nuggets and 400 mB as an unbroken run.
        assertEquals(4, reloaded.outputInventory.getStackInSlot(0).getCount());
        assertEquals(400, reloaded.outputTank.getPrimaryHandler().getFluidAmount());
    }
}
