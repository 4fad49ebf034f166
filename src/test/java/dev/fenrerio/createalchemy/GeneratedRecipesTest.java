/*
 * Checks the recipes that a reload generates from formulas: dust, melting, deploying and filling
 * recipes, dissolving with and without acid and heat, and centrifuging. Each test looks recipes up
 * by id and renders their outputs as one string with results. The first test also builds a
 * dissolver and a centrifuge through DissolverTest and CentrifugeTest and ticks them, to show that
 * the machines pick and run these recipes.
 */
package dev.fenrerio.createalchemy;

import static dev.fenrerio.createalchemy.TestGame.LEVEL;
import static dev.fenrerio.createalchemy.TestGame.chat;
import static dev.fenrerio.createalchemy.TestGame.fluid;
import static dev.fenrerio.createalchemy.TestGame.item;
import static dev.fenrerio.createalchemy.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.fenrerio.arrow.modernelements.data.Formula;
import dev.fenrerio.arrow.modernelements.items.CompoundItem;
import dev.fenrerio.createalchemy.blocks.entities.CentrifugeBlockEntity;
import dev.fenrerio.createalchemy.blocks.entities.DissolverBlockEntity;
import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.recipes.DissolverRecipe;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeneratedRecipesTest {
    static final ByteArrayOutputStream ERRORS = new ByteArrayOutputStream();

    @BeforeAll
    static void bootAndReload() {
        // Swapped before start so that encode failures logged while booting or reloading land in
        // ERRORS.
        System.setErr(new PrintStream(ERRORS, true));
        TestGame.start();
        // The generated recipes are checked after a reload at permission 4, which answers with a
        // single "Reloading!" line.
        assertEquals(List.of("Reloading!"), chat("/reload", 4));
    }

    static Optional<RecipeHolder<?>> find(String path) {
        // Ids are resolved in the mod's own namespace through CAConstants.makeLocation, so callers
        // pass only the path.
        return LEVEL.getRecipeManager().byKey(CAConstants.makeLocation(path));
    }

    static ProcessingRecipe<?, ?> recipe(String path) {
        // Throws if the id is absent; use find when absence is the expected outcome.
        return (ProcessingRecipe<?, ?>) find(path).orElseThrow().value();
    }

    static String results(ProcessingRecipe<?, ?> recipe) {
        // Rollable results keep recipe order, while fluid results are sorted as text, so "25 ..."
        // comes before "50 ..." and "100 ..." would come before "25 ...".
        return recipe.getRollableResults().stream().map(r -> r.getStack().getCount() + " " + r.getStack().getItem() + " " + r.getChance()).toList()
                + " " + recipe.getFluidResults().stream().map(f -> f.getAmount() + " " + f.getFluid()).sorted().toList();
    }

    @Test
    void reloadAddsRecipesForDustsFormulasAndCompoundsThatTheMachinesRun() {
        assertEquals("[1 modernelements:iron_nugget 1.0] []", results(recipe("dust_to_nuggetiron")));
        assertEquals("[] [25 modernelements:liquid_iron]", results(recipe("melt_dust_iron")));
        assertEquals("[1 modernelements:iron 1.0] []", results(recipe("deploy_chemical_iron")));
        assertEquals("[1 modernelements:water 1.0] []", results(recipe("fill_chemical_water")));

        // Each acid variant keeps the nine dust from one ingot; the acid only shortens the run,
        // from 200 to 150 to 100 ticks, and adds 225 mb of fluid input.
        String ironDust = "[9 modernelements:iron_dust 1.0] []";
        int[] durations = {200, 150, 100};
        String[] acids = {"", "hydrochloric_", "sulfuric_"};
        for (int i = 0; i < 3; i++) {
            ProcessingRecipe<?, ?> plain = recipe("dissolve_" + acids[i] + "iron_ingot");
            assertEquals(ironDust, results(plain));
            assertEquals(durations[i], plain.getProcessingDuration());
            assertEquals(i == 0 ? 0 : 225, plain.getFluidIngredients().stream().mapToInt(f -> f.amount()).sum());
            // No heated tier exists here since heating does not change iron's outputs, while
            // superheating turns the dust into 225 mb of gas, nine times the 25 mb one dust melts
            // to.
            assertTrue(find("dissolve_" + acids[i] + "heated_iron_ingot").isEmpty());
            assertEquals("[] [225 modernelements:gas_iron]", results(recipe("dissolve_" + acids[i] + "superheated_iron_ingot")));
        }
        ProcessingRecipe<?, ?> water = recipe("centrifuging_water");
        assertEquals("[] [25 modernelements:gas_oxygen, 50 modernelements:gas_hydrogen]", results(water));
        assertEquals(300, water.getProcessingDuration());
        // A formula whose item cannot be encoded is logged and yields no recipe, while the rest of
        // the reload still produces its recipes.
        assertTrue(ERRORS.toString().contains("CreateAlchemy Error: Failed to encode recipe for catest:missing_thing"));
        assertTrue(find("dissolve_missing_thing").isEmpty());

        BlockPos plainPos = TestGame.freshSpot();
        // Without any acid the dissolver selects the plain recipe; its output is read from slot 0
        // of the output inventory after 50 more ticks.
        DissolverBlockEntity plain = DissolverTest.dissolver(plainPos, 64);
        DissolverTest.feed(plainPos, "minecraft:iron_ingot", 1);
        DissolverTest.untilStarted(plain);
        assertTrue(DissolverTest.joined(plainPos).contains("Target: dissolve_iron_ingot"));
        tick(50);
        assertEquals(9, plain.outputInventory.getStackInSlot(0).getCount());

        BlockPos acidPos = TestGame.freshSpot();
        DissolverBlockEntity acid = DissolverTest.dissolver(acidPos, 64);
        // Filling 225 mb of sulfuric acid from the west side before feeding makes the same ingot
        // choose the sulfuric recipe instead.
        DissolverTest.fluids(acidPos, Direction.WEST).fill(fluid("modernelements:liquid_sulfuric_acid", 225), FluidAction.EXECUTE);
        DissolverTest.feed(acidPos, "minecraft:iron_ingot", 1);
        DissolverTest.untilStarted(acid);
        assertTrue(DissolverTest.joined(acidPos).contains("Target: dissolve_sulfuric_iron_ingot"));

        BlockPos spinPos = TestGame.freshSpot();
        CentrifugeBlockEntity centrifuge = CentrifugeTest.centrifuge(spinPos);
        // 25 mb of liquid water is one unit, which centrifuging_water splits into 50 mb of
        // hydrogen and 25 mb of oxygen.
        CentrifugeTest.fluids(spinPos).fill(fluid("modernelements:liquid_water", 25), FluidAction.EXECUTE);
        CentrifugeTest.untilStarted(centrifuge);
        tick(75);
        // The drains ask for 100 mb but return only what the tank holds, so the amounts show
        // exactly what the run produced.
        assertEquals(50, CentrifugeTest.fluids(spinPos).drain(fluid("modernelements:gas_hydrogen", 100), FluidAction.EXECUTE).getAmount());
        assertEquals(25, CentrifugeTest.fluids(spinPos).drain(fluid("modernelements:gas_oxygen", 100), FluidAction.EXECUTE).getAmount());
    }

    @Test
    void meltingPointsPickTheHeatOfMeltingRecipes() {
        // Heat and duration rise with the melting point: water needs no heat and 50 ticks, sulfur
        // needs heated and 100, iron needs superheated and 200.
        assertEquals(HeatCondition.NONE, recipe("melt_dust_water").getRequiredHeat());
        assertEquals(50, recipe("melt_dust_water").getProcessingDuration());
        assertEquals(HeatCondition.HEATED, recipe("melt_dust_sulfur").getRequiredHeat());
        assertEquals(100, recipe("melt_dust_sulfur").getProcessingDuration());
        assertEquals(HeatCondition.SUPERHEATED, recipe("melt_dust_iron").getRequiredHeat());
        assertEquals(200, recipe("melt_dust_iron").getProcessingDuration());
    }

    @Test
    void heatTiersComeOnlyWhereTheOutputsChange() {
        // Ice's water boils when heated and stays a gas when superheated.
        assertEquals("[] [400 modernelements:liquid_water]", results(recipe("dissolve_ice")));
        // Heated is kept for ice because its water becomes gas, and superheated is dropped because
        // it would repeat the heated outputs.
        assertEquals("[] [400 modernelements:gas_water]", results(recipe("dissolve_heated_ice")));
        assertTrue(find("dissolve_superheated_ice").isEmpty());
    }

    @Test
    void fractionalAmountsGiveWholeStacksAndOneChanceOutput() {
        // An iron block is 9 ingots of 9 dust, so 81 dust, which comes out as a full stack of 64
        // plus 17.
        assertEquals("[64 modernelements:iron_dust 1.0, 17 modernelements:iron_dust 1.0] []", results(recipe("dissolve_iron_block")));

        // Half a flint: 6 silicon dioxide at half chance expect 1.5, its 1 carbon one at half chance.
        ResourceLocation flint = ResourceLocation.parse("minecraft:flint");
        // formulaToRecipe returns recipes keyed by id, and the one for this item is
        // dissolve_flint.
        DissolverRecipe half = DissolverRecipe.formulaToRecipe(flint, new Formula.Builder().item("flint", 0.5).build())
                .get(CAConstants.makeLocation("dissolve_flint"));
        // Sorted so that the expected list does not depend on the order in which the outputs were
        // made.
        List<String> outputs = half.getRollableResults().stream().map(r -> r.getStack().getCount() + " " + r.getStack().getItem() + " " + r.getChance()).sorted().toList();
        assertEquals(List.of("1 modernelements:carbon_dust 0.5", "1 modernelements:silicon_dioxide_dust 0.5", "1 modernelements:silicon_dioxide_dust 1.0"), outputs);

        // The ingot's 9 sure gold dust and 2 more sure ones merge into 11 sure ones.
        DissolverRecipe sheet = DissolverRecipe.formulaToRecipe(ResourceLocation.parse("create:golden_sheet"), new Formula.Builder().item("gold_ingot", 1).chem("gold", 2).build())
                .get(CAConstants.makeLocation("dissolve_golden_sheet"));
        assertEquals("[11 modernelements:gold_dust 1.0] []", results(sheet));

        // The centrifuge merges its dusts the same way, and half a unit is one dust at half chance.
        CompoundItem water = (CompoundItem) item("modernelements:water");
        // CentrifugeRecipe.formulaToRecipe returns a builder, which is built here so its results
        // can be read like a finished recipe.
        assertEquals("[11 modernelements:gold_dust 1.0] []",
                results(CentrifugeRecipe.formulaToRecipe(water, new Formula.Builder().item("gold_ingot", 1).chem("gold", 2).build()).build()));
        assertEquals("[1 modernelements:gold_dust 0.5] []", results(CentrifugeRecipe.formulaToRecipe(water, new Formula.Builder().chem("gold", 0.5).build()).build()));
    }
}
