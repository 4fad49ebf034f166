package dev.fenrerio.createalchemy;

import static dev.fenrerio.createalchemy.TestGame.SERVER;
import static dev.fenrerio.createalchemy.TestGame.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.ChemicalStack;
import dev.fenrerio.arrow.modernelements.data.Formula;
import dev.fenrerio.arrow.modernelements.data.IChemicalObject;
import dev.fenrerio.createalchemy.registries.CAFormulaRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FormulaTest {
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static IFormulaRegistry registry;

    @BeforeAll
    static void bootWhileRecordingTheLog() {
        System.setErr(new PrintStream(LOG, true));
        TestGame.start();
        registry = ModernElements.getInstance().getFormulaRegistry();
    }

    /** The formula of an item as chemical path to amount. */
    static Map<String, Float> chemicals(String itemId) {
        Map<String, Float> map = new TreeMap<>();
        for (ChemicalStack stack : registry.get(item(itemId)).getComponents()) {
            assertTrue(stack.getChemicalItem() instanceof IChemicalObject, itemId + " still refers to " + stack.getChemicalItemID());
            map.merge(stack.getChemicalItemID().getPath(), stack.getAmount(), Float::sum);
        }
        return map;
    }

    static long count(String text) {
        return LOG.toString().lines().filter(line -> line.contains(text)).count();
    }

    @Test
    void serverStartRegistersFlattensAndDerivesFormulas() {
        assertEquals(Map.of("cellulose", 1f, "lignin", 0.5f), chemicals("minecraft:stick"));
        assertEquals(Map.of("cellulose", 9f, "starch", 15f), chemicals("minecraft:bread"));
        assertEquals(Map.of("cellulose", 0.25f, "lignin", 0.125f, "graphite", 2f, "sulfur", 0.25f), chemicals("minecraft:torch"));

        // Derived from the test data pack: a processing recipe, and a crafting one that makes two.
        assertEquals(Map.of("gold", 9f), chemicals("create:golden_sheet"));
        assertEquals(Map.of("zinc", 0.5f, "iron_carbonate", 0.5f, "magnesium_carbonate", 1f), chemicals("create:shaft"));
        assertEquals(Map.of("zinc", 0.5f, "iron_carbonate", 0.5f, "magnesium_carbonate", 1f, "cellulose", 2f, "lignin", 1f),
                chemicals("create:cogwheel"));
        assertTrue(chemicals("create:precision_mechanism").containsKey("gold"));

        // Two recipes: the lighter formula stays. A fluid input counts its amount / 25.
        assertEquals(Map.of("silicon_dioxide", 4f), chemicals("modernelements:beaker"));
        assertEquals(Map.of("lactose", 2f, "water", 20f, "calcium", 2f), chemicals("modernelements:test_tube"));
        assertEquals(Map.of("silicon_dioxide", 10f, "iron_oxide", 4f, "magnesium_oxide", 4f, "calcium_oxide", 2f, "sodium_oxide", 2f),
                chemicals("modernelements:amber_bottle"));

        // A recipe whose ingredient has neither formula nor recipe, and two recipes making each other.
        assertTrue(registry.get(item("modernelements:crucible")).isEmpty());
        assertEquals(1, count("Missing formula for 'modernelements:canister'"));
        assertTrue(registry.get(item("modernelements:round_bottom_flask")).isEmpty());

        // The failure is remembered only within a run: with the gap filled, the next run derives it.
        registry.register("modernelements:canister", new Formula.Builder().chem("water", 3).build());
        CAFormulaRegistry.generateRecipeFormulas(SERVER.getRecipeManager(), SERVER.registryAccess());
        assertEquals(Map.of("water", 3f), chemicals("modernelements:crucible"));
    }

    @Test
    void firstFormulaWinsAndDeepReferencesStopAtTheDepthLimit() {
        // The data pack's formula came before CAFormulaRegistry.init's for the same id.
        assertEquals(Map.of("water", 1f), chemicals("minecraft:dark_oak_leaves"));
        // oak_log refers through 21 items; the first pass gives up deep down, later passes finish it.
        assertEquals(1, count("Resolution depth limit reached for: minecraft:spruce_leaves"));
        assertEquals(Map.of("water", 1f), chemicals("minecraft:oak_log"));
    }
}
