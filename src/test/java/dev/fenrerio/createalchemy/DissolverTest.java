/*
 * Tests the dissolver in the shared test level. Items and fluid go in through side capabilities,
 * heat comes from a blaze burner set below, and output tanks are stacked above. They also check
 * gear flags from neighboring cogwheels and a save and reload mid-recipe. Results are read from
 * the block entity's own inventories and timer. At speed 64 the timer runs four steps a tick, so
 * the acid recipe reads 60 after 10 ticks and ends 15 ticks later.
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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.simpleRelays.CogWheelBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;

import dev.fenrerio.createalchemy.blocks.DissolverBlock;
import dev.fenrerio.createalchemy.blocks.entities.DissolverBlockEntity;
import dev.fenrerio.createalchemy.blocks.entities.DissolverTankBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.junit.jupiter.api.Test;

class DissolverTest {

    /**
     * Places the block as a player facing north, then sets its speed directly; speed 0 leaves it
     * idle.
     */
    static DissolverBlockEntity dissolver(BlockPos pos, float speed) {
        place("createalchemy:dissolver", pos, Direction.NORTH);
        DissolverBlockEntity be = at(pos);
        be.setSpeed(speed);
        return be;
    }

    static void burner(BlockPos pos, HeatLevel heat) {
        // Flag 3 notifies neighbors and clients; replacing the burner here changes the heat a
        // dissolver above reads.
        LEVEL.setBlock(pos, AllBlocks.BLAZE_BURNER.get().defaultBlockState().setValue(BlazeBurnerBlock.HEAT_LEVEL, heat), 3);
    }

    static IItemHandler items(BlockPos pos, Direction side) {
        return LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, pos, side);
    }

    static IFluidHandler fluids(BlockPos pos, Direction side) {
        return LEVEL.getCapability(Capabilities.FluidHandler.BLOCK, pos, side);
    }

    static void feed(BlockPos pos, String item, int count) {
        // The east face is one of the item-taking sides.
        ItemHandlerHelper.insertItemStacked(items(pos, Direction.EAST), stack(item, count), false);
    }

    /** Runs the game until the machine's 10-tick poll has started a recipe. */
    static void untilStarted(DissolverBlockEntity be) {
        for (int i = 0; i < 10 && be.timer == 0; i++) tick(1);
        assertTrue(be.timer > 0, "no recipe started");
    }

    static String joined(BlockPos pos) {
        return String.join("\n", tooltip(pos));
    }

    /** An item and 150 mB of sulfuric acid in a dissolver over a burner. */
    static DissolverBlockEntity acidDissolver(BlockPos pos, HeatLevel heat, int tanks) {
        return acidDissolver(pos, heat, tanks, "minecraft:coal");
    }

    static DissolverBlockEntity acidDissolver(BlockPos pos, HeatLevel heat, int tanks, String input) {
        // Null heat means no burner block at all, not an unlit one.
        if (heat != null) burner(pos.below(), heat);
        DissolverBlockEntity be = dissolver(pos, 64);
        // Tanks stack straight up, starting one block above the dissolver; 0 places none.
        for (int i = 1; i <= tanks; i++) place("createalchemy:dissolver_tank", pos.above(i), Direction.NORTH);
        feed(pos, input, 1);
        fluids(pos, Direction.EAST).fill(fluid("modernelements:liquid_sulfuric_acid", 150), FluidAction.EXECUTE);
        return be;
    }

    @Test
    void dissolvesAnIronIngotFedThroughASide() {
        BlockPos pos = TestGame.freshSpot();
        DissolverBlockEntity be = dissolver(pos, 64);
        IItemHandler handler = items(pos, Direction.NORTH);
        // Top and bottom expose no item handler; only the sides do.
        assertNull(items(pos, Direction.UP));
        assertNull(items(pos, Direction.DOWN));
        ItemHandlerHelper.insertItemStacked(handler, stack("minecraft:iron_ingot", 1), false);
        // Slot 0 is the input, and it refuses extraction from outside.
        assertTrue(handler.extractItem(0, 1, false).isEmpty());

        untilStarted(be);
        String running = joined(pos);
        assertTrue(running.contains("Target: dissolve_iron_ingot"), running);
        assertTrue(running.contains("item.minecraft.iron_ingot x1"), running);
        // Nothing appears at tick 49, and the output appears at tick 50.
        tick(49);
        assertTrue(be.outputInventory.isEmpty());
        tick(1);
        // Slot 16 of the side handler gives the output, the 9 dust that land in output slot 0.
        ItemStack out = handler.extractItem(16, 64, false);
        assertEquals(9, out.getCount());
        assertEquals(item("modernelements:iron_dust"), out.getItem());
        assertTrue(be.inputInventory.isEmpty());
    }

    @Test
    void standsStillAtZeroSpeedAndTakesOneStepATickBelowSixteen() {
        DissolverBlockEntity still = dissolver(TestGame.freshSpot(), 0);
        List<String> idle = tooltip(still.getBlockPos());
        // An idle machine shows no contents header and no trailing blank line.
        assertFalse(idle.contains("    create.gui.goggles.dissolver.contents") || idle.getLast().isBlank(), idle.toString());
        feed(still.getBlockPos(), "minecraft:iron_ingot", 1);
        tick(100);
        // At speed 0 the ingot is never consumed, even after 100 ticks.
        assertEquals(1, still.inputInventory.getStackInSlot(0).getCount());

        DissolverBlockEntity slow = dissolver(TestGame.freshSpot(), 8);
        feed(slow.getBlockPos(), "minecraft:iron_ingot", 1);
        untilStarted(slow);
        // Four steps a tick over 50 ticks at speed 64 makes this recipe 200 steps; at speed 8 it
        // moves one step a tick, so it needs 200 ticks, not the 400 that speed alone would
        // suggest.
        tick(199);
        assertTrue(slow.outputInventory.isEmpty());
        tick(1);
        assertEquals(9, slow.outputInventory.getStackInSlot(0).getCount());
    }

    @Test
    void acidRecipeWantsHeatAndATankPerFluidResult() {
        BlockPos pos = TestGame.freshSpot();
        DissolverBlockEntity be = acidDissolver(pos, null, 1);
        // Without a burner, the heated recipe never starts.
        tick(20);
        assertEquals(0, be.timer);

        burner(pos.below(), HeatLevel.SMOULDERING);
        tick(20);
        assertEquals(0, be.timer);
        // Smouldering is too cool, and the tooltip says so.
        assertTrue(joined(pos).contains("create.gui.goggles.disolver.heat"));

        burner(pos.below(), HeatLevel.KINDLED);
        tick(20);
        assertEquals(0, be.timer);
        String missing = joined(pos);
        // Kindled is hot enough, but with one tank the second fluid result has nowhere to go; the
        // tooltip names the missing tank's position two blocks up.
        assertTrue(missing.contains("create.gui.goggles.disolver_tank.missing: " + pos.above(2).toShortString()), missing);
        assertFalse(missing.contains("create.gui.goggles.disolver.heat"));
        // Nothing was consumed while it waited.
        assertEquals(1, be.inputInventory.getStackInSlot(0).getCount());

        place("createalchemy:dissolver_tank", pos.above(2), Direction.NORTH);
        untilStarted(be);
        tick(25);
        // One run uses 100 of the 150 mB of acid and puts 8 items in output slot 0.
        assertEquals(50, be.inputTank.getPrimaryHandler().getFluidAmount());
        assertEquals(8, be.outputInventory.getStackInSlot(0).getCount());
        DissolverTankBlockEntity first = at(pos.above());
        DissolverTankBlockEntity second = at(pos.above(2));
        assertTrue(FluidStack.isSameFluidSameComponents(fluid("modernelements:gas_hydrogen", 50), first.getTank().getPrimaryHandler().getFluid()));
        assertEquals(50, first.getTank().getPrimaryHandler().getFluidAmount());
        // Fluid results fill the tanks from the bottom up: 50 mB of hydrogen in the first, 25 mB
        // of oxygen in the second.
        assertEquals(25, second.getTank().getPrimaryHandler().getFluidAmount());
        assertEquals("modernelements:gas_oxygen", second.getTank().getPrimaryHandler().getFluid().getFluid().toString());
    }

    @Test
    void chanceOutputsAreRolledAndAllResultsMustFitTogether() {
        // 64 silicon dioxide dust at 50% each: the whole stack almost never comes out.
        DissolverBlockEntity sand = dissolver(TestGame.freshSpot(), 64);
        feed(sand.getBlockPos(), "minecraft:sand", 1);
        untilStarted(sand);
        tick(25);
        assertTrue(sand.inputInventory.isEmpty());
        assertTrue(sand.outputInventory.getStackInSlot(0).getCount() < 64);

        // Coal's three dusts each fit in the one free slot, but not all three: it waits.
        DissolverBlockEntity full = acidDissolver(TestGame.freshSpot(), HeatLevel.KINDLED, 2);
        // Output slots 1 to 15 are filled with stone, leaving only slot 0.
        for (int i = 1; i < 16; i++) full.outputInventory.setStackInSlot(i, stack("minecraft:stone", 64));
        tick(20);
        // All results are checked together, so the run is refused and the timer stays 0.
        assertEquals(0, full.timer);
    }

    @Test
    void tankFacesItsPlacerAndLetsFluidOutOnlyThere() {
        BlockPos pos = TestGame.freshSpot();
        place("createalchemy:dissolver_tank", pos, Direction.NORTH);
        BlockState state = LEVEL.getBlockState(pos);
        // Placed by a player facing north, so it faces south, toward them.
        assertEquals(Direction.SOUTH, state.getValue(net.minecraft.world.level.block.HorizontalDirectionalBlock.FACING));
        DissolverTankBlockEntity tank = at(pos);
        // An empty tank shows no tooltip.
        assertTrue(tooltip(pos).isEmpty());
        tank.getTank().getPrimaryHandler().fill(fluid("modernelements:gas_hydrogen", 9990), FluidAction.EXECUTE);

        assertNull(fluids(pos, Direction.NORTH));
        // The back and the null side give no handler; only the front does.
        assertNull(fluids(pos, null));
        IFluidHandler front = fluids(pos, Direction.SOUTH);
        // The front refuses fills even with room left, so it only drains.
        assertEquals(0, front.fill(fluid("modernelements:gas_hydrogen", 10), FluidAction.EXECUTE));
        assertFalse(joined(pos).contains("create.gui.goggles.disolver_tank.full"));
        // 10 more reaches 10,000, the amount that reads as full.
        tank.getTank().getPrimaryHandler().fill(fluid("modernelements:gas_hydrogen", 10), FluidAction.EXECUTE);
        String full = joined(pos);
        assertTrue(full.contains("create.gui.goggles.disolver_tank.contents") && full.contains("10,000"), full);
        assertTrue(full.contains("create.gui.goggles.disolver_tank.full"), full);
        assertEquals(30, front.drain(30, FluidAction.EXECUTE).getAmount());
    }

    @Test
    void gearFlagsFollowSmallCogwheelsOnTheFaceAxis() {
        BlockPos pos = TestGame.freshSpot();
        // A small cogwheel on the X axis west of the spot sets WEST_GEAR as soon as the dissolver
        // is placed.
        LEVEL.setBlock(pos.relative(Direction.WEST), cog(AllBlocks.COGWHEEL.get().defaultBlockState(), Direction.Axis.X), 3);
        dissolver(pos, 0);
        assertTrue(LEVEL.getBlockState(pos).getValue(DissolverBlock.WEST_GEAR));

        LEVEL.setBlock(pos.relative(Direction.NORTH), cog(AllBlocks.COGWHEEL.get().defaultBlockState(), Direction.Axis.Z), 3);
        LEVEL.setBlock(pos.relative(Direction.EAST), cog(AllBlocks.COGWHEEL.get().defaultBlockState(), Direction.Axis.Z), 3);
        // North gets a small Z cog, which matches its face axis; east gets a Z cog, against the
        // east face's X axis; south gets a large cog.
        LEVEL.setBlock(pos.relative(Direction.SOUTH), cog(AllBlocks.LARGE_COGWHEEL.get().defaultBlockState(), Direction.Axis.Z), 3);
        BlockState state = LEVEL.getBlockState(pos);
        assertTrue(state.getValue(DissolverBlock.NORTH_GEAR));
        assertFalse(state.getValue(DissolverBlock.EAST_GEAR));
        // Only the north flag turns on: east fails on axis and south on cog size.
        assertFalse(state.getValue(DissolverBlock.SOUTH_GEAR));

        LEVEL.removeBlock(pos.relative(Direction.NORTH), false);
        // Removing the cog clears its flag through neighborChanged, while the west flag stays.
        assertFalse(LEVEL.getBlockState(pos).getValue(DissolverBlock.NORTH_GEAR));
        assertTrue(LEVEL.getBlockState(pos).getValue(DissolverBlock.WEST_GEAR));
    }

    static BlockState cog(BlockState state, Direction.Axis axis) {
        return state.setValue(CogWheelBlock.AXIS, axis);
    }

    @Test
    void savedAndLoadedMidRecipeItFinishes() {
        BlockPos pos = TestGame.freshSpot();
        DissolverBlockEntity be = acidDissolver(pos, HeatLevel.KINDLED, 2);
        untilStarted(be);
        tick(10);
        CompoundTag saved = be.saveWithoutMetadata(LEVEL.registryAccess());

        LEVEL.removeBlock(pos, false);
        DissolverBlockEntity loaded = dissolver(pos, 64);
        loaded.loadWithComponents(saved, LEVEL.registryAccess());
        assertEquals(60, loaded.timer);
        // Inputs are still whole, 150 mB and the coal, because they are taken only when a run
        // ends.
        assertEquals(150, loaded.inputTank.getPrimaryHandler().getFluidAmount());
        assertEquals(1, loaded.inputInventory.getStackInSlot(0).getCount());
        // The remaining 60 at four a tick takes 15 ticks, and the result matches an unbroken run.
        tick(15);
        assertEquals(50, loaded.inputTank.getPrimaryHandler().getFluidAmount());
        assertEquals(8, loaded.outputInventory.getStackInSlot(0).getCount());
    }

    @Test
    void recipeChoiceFollowsHeatAndConsumesOneItemPerIngredient() {
        // Both acid recipes fit; the hottest one the burner can heat wins.
        BlockPos hot = TestGame.freshSpot();
        DissolverBlockEntity seething = acidDissolver(hot, HeatLevel.SEETHING, 0, "minecraft:charcoal");
        untilStarted(seething);
        assertTrue(joined(hot).contains("Target: acid_superheated_dissolving"));
        BlockPos kindled = TestGame.freshSpot();
        untilStarted(acidDissolver(kindled, HeatLevel.KINDLED, 0, "minecraft:charcoal"));
        assertTrue(joined(kindled).contains("Target: charcoal_heated_dissolving"));

        // An unheated recipe is never picked while a burner sits below.
        BlockPos warm = TestGame.freshSpot();
        burner(warm.below(), HeatLevel.KINDLED);
        DissolverBlockEntity heated = dissolver(warm, 64);
        feed(warm, "minecraft:iron_ingot", 1);
        tick(20);
        // An iron ingot, which runs unheated in the first test, stays idle above a kindled burner.
        assertEquals(0, heated.timer);

        // Two gold ingot ingredients need two ingots, which stack into the one slot gold may use.
        DissolverBlockEntity gold = dissolver(TestGame.freshSpot(), 64);
        feed(gold.getBlockPos(), "minecraft:gold_ingot", 1);
        tick(20);
        // One ingot is not enough for a recipe with two ingot ingredients.
        assertEquals(0, gold.timer);
        // Slot 1 refuses a gold ingot, yet slot 0 takes the second one and slot 1 would still
        // accept coal, so gold is confined to slot 0.
        assertEquals(1, gold.inputInventory.insertItem(1, stack("minecraft:gold_ingot", 1), false).getCount());
        assertTrue(gold.inputInventory.insertItem(0, stack("minecraft:gold_ingot", 1), false).isEmpty());
        assertTrue(gold.inputInventory.insertItem(1, stack("minecraft:coal", 1), true).isEmpty());
        // Two stacked ingots in slot 0 satisfy both ingredients.
        untilStarted(gold);
        assertTrue(joined(gold.getBlockPos()).contains("Target: double_gold_dissolving"));
    }
}
