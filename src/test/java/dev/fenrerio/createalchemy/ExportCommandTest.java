/*
 * Checks the /alchemy export_formulas command end to end against a started test game.
 * exportPrinting runs the command at permission 2 while System.out is swapped for a buffer, so the
 * console lines it prints can be asserted, and it appends the sender's replies to a shared list.
 * The main test runs the command twice, first without the target folder and then with it, and
 * compares the written files with the formula registry.
 */
package dev.fenrerio.createalchemy;

import static dev.fenrerio.createalchemy.TestGame.chat;
import static dev.fenrerio.createalchemy.TestGame.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.Formula;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExportCommandTest {
    /**
     * Folder the export writes under; the failure message and the success message both print this
     * exact path.
     */
    static final Path ROOT = Path.of("D:", "Dev", "MC", "CreateAlchemy", "src", "generated", "resources");

    static String exportPrinting(List<String> answers) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // Permission level 2 is enough to see the command; at level 1 the dispatcher answers
            // as if it were unknown.
            answers.addAll(chat("/alchemy export_formulas", 2));
        } finally {
            // Restored in finally so that a throwing command does not leave later output going to
            // the buffer.
            System.setOut(console);
        }
        return out.toString();
    }

    @AfterEach
    void removeTheExportFolder() throws IOException {
        if (Files.exists(Path.of("D:"))) {
            try (Stream<Path> tree = Files.walk(Path.of("D:"))) {
                tree.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    @Test
    void exportWritesEveryFormulaOnlyWhereTheFolderExists() throws IOException {
        TestGame.start();
        List<String> answers = new ArrayList<>();
        String absent = exportPrinting(answers);
        assertTrue(absent.contains("Alchemy Export: Failed to save. Path doesn't exist: " + ROOT), absent);
        assertFalse(Files.exists(Path.of("D:")));
        // The sender gets the same reply whether or not the save worked, so only the console text
        // tells the two runs apart.
        assertEquals(List.of("Formulas baked into source files!"), answers);
        assertTrue(absent.contains("[Tester: Formulas baked into source files!]"), "shown to the other operators");

        Files.createDirectories(ROOT);
        String saved = exportPrinting(answers);
        assertTrue(saved.contains("Alchemy Export: Saved formulas to " + ROOT), saved);
        // One reply per run, so the list grew from 1 to 2.
        assertEquals(2, answers.size());

        IFormulaRegistry registry = ModernElements.getInstance().getFormulaRegistry();
        Path bread = ROOT.resolve("data/minecraft/formulas/bread.json");
        // Reading the written bread file back through the codec must give a formula equal to the
        // registered one.
        Formula parsed = Formula.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(bread))).getOrThrow();
        assertEquals(registry.get(item("minecraft:bread")), parsed);
        try (Stream<Path> files = Files.walk(ROOT.resolve("data"))) {
            long written = files.filter(p -> p.toString().endsWith(".json")).count();
            // Each item and fluid chemical entry yields one JSON file under data, so the two
            // counts must match exactly.
            assertEquals(registry.getChemicalMap().size() + registry.getFluidChemicalMap().size(), written);
        }
    }

    @Test
    void sourcesBelowPermissionTwoDoNotSeeTheCommand() {
        TestGame.start();
        assertTrue(chat("/alchemy export_formulas", 1).getFirst().startsWith("Unknown or incomplete command"));
    }
}
