/*
 * Registers a JEI plugin that adds the dissolving and centrifuging categories and then fills them
 * with recipes read from the client world's recipe manager. JEI calls registerCategories before
 * registerRecipes. registerRecipes also keeps the JEI helpers in a static field so other code can
 * reach them later through getGuiHelpers.
 */
package dev.fenrerio.createalchemy.compat.jei;

import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.recipes.DissolverRecipe;
import dev.fenrerio.createalchemy.registries.CAJEITypeRegistry;
import dev.fenrerio.createalchemy.registries.CARecipeTypeRegistry;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class CreateAlchemyJEI implements IModPlugin {

    private static final ResourceLocation PLUGIN_ID = CAConstants.makeLocation("jei_plugin");

    /**
     * Set only when registerRecipes runs, so it stays null until JEI reaches recipe registration.
     */
    private static IJeiHelpers jeiHelpers;

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new JEICategoryDissolver(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new JEICategoryCentrifuge(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(@NotNull IRecipeRegistration registration) {

        jeiHelpers = registration.getJeiHelpers();

        assert Minecraft.getInstance().level != null;
        // Recipes are read from the client-side level, so a world must be loaded when JEI
        // registers recipes.
        RecipeManager rm = Minecraft.getInstance().level.getRecipeManager();

        // Dissolver
        List<RecipeHolder<?>> dissolverHolders = (List) rm.getAllRecipesFor(CARecipeTypeRegistry.DISSOLVING.getType());
        // The recipe type may hold other recipe classes. Only DissolverRecipe values are kept, and
        // anything else is dropped without a cast failure.
        List<DissolverRecipe> dissolverRecipes = dissolverHolders.stream()
                .map(RecipeHolder::value)
                .filter(recipe -> recipe instanceof DissolverRecipe)
                .map(recipe -> (DissolverRecipe)recipe)
                .toList();

        registration.addRecipes(CAJEITypeRegistry.DISSOLVER_RECIPE_TYPE, dissolverRecipes);

        // Centrifuge
        List<RecipeHolder<?>> centrifugeHolders = (List) rm.getAllRecipesFor(CARecipeTypeRegistry.CENTRIFUGING.getType());
        // Same filtering as for the dissolver, keeping only CentrifugeRecipe values so the list
        // matches the centrifuge JEI type.
        List<CentrifugeRecipe> centrifugeRecipes = centrifugeHolders.stream()
                .map(RecipeHolder::value)
                .filter(recipe -> recipe instanceof CentrifugeRecipe)
                .map(recipe -> (CentrifugeRecipe)recipe)
                .toList();

        registration.addRecipes(CAJEITypeRegistry.CENTRIFUGE_RECIPE_TYPE, centrifugeRecipes);
    }

    @NotNull
    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    /**
     * Returns the helpers saved in registerRecipes, or null if called before that.
     */
    public static IJeiHelpers getGuiHelpers() {
        return jeiHelpers;
    }
}
