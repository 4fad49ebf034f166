/*
 * Generates dissolver processing recipes through Create's recipe generator base, which takes the
 * dissolving recipe type and a builder per id from the overrides below. The constructor also
 * reaches the formula registry through the ModernElements instance, so that instance must be
 * available when this generator is built.
 */
package dev.fenrerio.createalchemy.datagen;

import com.simibubi.create.api.data.recipe.ProcessingRecipeGen;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.createalchemy.recipes.DissolverRecipe;
import dev.fenrerio.createalchemy.registries.CARecipeTypeRegistry;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class CADataGenDissolverRecipes extends ProcessingRecipeGen<ProcessingRecipeParams, DissolverRecipe, DissolverRecipe.Builder> {

    public CADataGenDissolverRecipes(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String defaultNamespace) {
        super(output, registries, defaultNamespace);
        IFormulaRegistry formulaRegistry = ModernElements.getInstance().getFormulaRegistry();
        formulaRegistry.getChemicalMap();

    }

    /**
     * Recipes made here are of the dissolving type registered by the mod.
     */
    @Override
    protected IRecipeTypeInfo getRecipeType() {
        return CARecipeTypeRegistry.DISSOLVING;
    }

    /**
     * Returns a new builder for the id, so no state carries over between recipes.
     */
    @Override
    protected DissolverRecipe.Builder getBuilder(ResourceLocation id) {
        return new DissolverRecipe.Builder(id);
    }
}
