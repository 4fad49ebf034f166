/*
 * Writes every chemical formula in the formula registry as a JSON file into a data pack "formulas"
 * folder under a fixed generated-resources directory. Item formulas are written first and fluid
 * formulas second, each to a path derived from its id. A fluid with the same id as an item
 * therefore overwrites that item's file.
 */
package dev.fenrerio.createalchemy.libs;

import com.mojang.serialization.JsonOps;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.Formula;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class CADataExporter {

    public static void export(MinecraftServer server) {

        Path resourcePath = Path.of("D:", "Dev", "MC", "CreateAlchemy", "src", "generated", "resources");

        // Nothing is created when the directory is absent: the export only prints the path and
        // stops.
        if(!Files.exists(resourcePath)) {
            System.out.println("Alchemy Export: Failed to save. Path doesn't exist: " + resourcePath);
            return;
        }

        PackOutput output = new PackOutput(resourcePath);
        PackOutput.PathProvider pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "formulas");

        IFormulaRegistry registry = ModernElements.getInstance().getFormulaRegistry();
        Map<ResourceLocation, Formula> items = registry.getChemicalMap();
        Map<ResourceLocation, Formula> fluids = registry.getFluidChemicalMap();
        items.forEach((id, formula) -> save(formula, id, pathProvider));
        fluids.forEach((id, formula) -> save(formula, id, pathProvider));

        System.out.println("Alchemy Export: Saved formulas to " + resourcePath);

    }

    /**
     * Encodes with the formula codec. If encoding fails, nothing is written and nothing is
     * reported. NO_CACHE writes the file without comparing it to earlier output.
     */
    private static void save(Formula formula, ResourceLocation id, PackOutput.PathProvider pathProvider) {
        Formula.CODEC
                .encodeStart(JsonOps.INSTANCE, formula).ifSuccess(json -> {
                    DataProvider.saveStable(CachedOutput.NO_CACHE, json, pathProvider.json(id));
                });
    }

}
