/*
 * Runs the data generator into a local datagen folder and checks what it wrote: block states, item
 * models, English lang entries and mining tags. It also checks that both recipe types appear in
 * the run's log.
 */
package dev.fenrerio.createalchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class DataGenTest {
    /**
     * Relative to the working directory; generated files are read back from here.
     */
    static final Path OUT = Path.of("datagen");

    static JsonObject read(String path) throws IOException {
        return JsonParser.parseString(Files.readString(OUT.resolve(path))).getAsJsonObject();
    }

    @Test
    void dataRunWritesBlockstatesModelsLangTagsAndRunsTheRecipeGenerators() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // stdout is swapped for a buffer so the run's log can be searched, and restored in finally
        // so a failing run still gives later tests their console.
        System.setOut(new PrintStream(out, true));
        try {
            Main.runData(OUT);
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString().contains("createalchemy:dissolving") && out.toString().contains("createalchemy:centrifuging"), out.toString());

        String assets = "assets/createalchemy/";
        var parts = read(assets + "blockstates/dissolver.json").getAsJsonArray("multipart");
        assertEquals(9, parts.size());
        // toString gives compact JSON, so key order and spacing must match exactly.
        assertEquals("{\"model\":\"createalchemy:block/dissolver_kinetic_face\",\"y\":90}", parts.get(6).getAsJsonObject().get("apply").toString());
        assertEquals("{\"east_gear\":\"true\"}", parts.get(6).getAsJsonObject().get("when").toString());
        JsonObject variants = read(assets + "blockstates/centrifuge.json").getAsJsonObject("variants");
        // One variant per DIRECTION value, nine in all.
        assertEquals(9, variants.size());
        assertEquals("{\"model\":\"createalchemy:block/centrifuge_corner\",\"y\":270}", variants.get("direction=nw").toString());
        assertEquals("{\"model\":\"createalchemy:block/dissolver_tank\",\"y\":90}", read(assets + "blockstates/dissolver_tank.json").getAsJsonObject("variants").get("facing=east").toString());
        // The dissolver item model takes dissolver_base as its parent, while the tank and the
        // centrifuge reuse their own block models.
        for (String[] item : List.of(new String[]{"dissolver", "dissolver_base"}, new String[]{"dissolver_tank", "dissolver_tank"}, new String[]{"centrifuge", "centrifuge"})) {
            assertEquals("createalchemy:block/" + item[1], read(assets + "models/item/" + item[0] + ".json").get("parent").getAsString());
        }

        JsonObject lang = read(assets + "lang/en_us.json");
        assertEquals("Dissolver Tank", lang.get("block.createalchemy.dissolver_tank").getAsString());
        assertEquals("Create: Alchemy", lang.get("itemGroup.createalchemy").getAsString());
        assertEquals("Output Tank Full", lang.get("create.gui.goggles.centrifuge.contents.fluids.output.full").getAsString());
        assertEquals("Requires 3x1x3 area to be placed", lang.get("createalchemy.centrifuge.no_room").getAsString());
        assertEquals("Components which process chemicals", lang.get("createalchemy.ponder.tag.chemical_ponder.description").getAsString());
        for (String tool : List.of("axe", "pickaxe")) {
            // Each of the two tool tags lists only the centrifuge.
            assertEquals("[\"createalchemy:centrifuge\"]", read("data/minecraft/tags/block/mineable/" + tool + ".json").get("values").toString());
        }
    }
}
