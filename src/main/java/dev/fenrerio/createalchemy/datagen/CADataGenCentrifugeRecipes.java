/*
 * Generates centrifuge processing recipes through Create's recipe generator base. That base takes
 * its recipe type and a builder for each recipe id from the two overrides below.
 */
package dev.fenrerio.createalchemy.datagen;

import com.simibubi.create.api.data.recipe.ProcessingRecipeGen;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.registries.CARecipeTypeRegistry;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class CADataGenCentrifugeRecipes extends ProcessingRecipeGen<ProcessingRecipeParams, CentrifugeRecipe, CentrifugeRecipe.Builder> {
    public CADataGenCentrifugeRecipes(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String defaultNamespace) {
        super(output, registries, defaultNamespace);
    }

    /**
     * Every recipe this generator makes is of the centrifuging type registered by the mod.
     */
    @Override
    protected IRecipeTypeInfo getRecipeType() {
        return CARecipeTypeRegistry.CENTRIFUGING;
    }

    /**
     * Returns a new builder for the given id, so recipes never share builder state.
     */
    @Override
    protected CentrifugeRecipe.Builder getBuilder(ResourceLocation id) {
        return new CentrifugeRecipe.Builder(id);
    }
}
