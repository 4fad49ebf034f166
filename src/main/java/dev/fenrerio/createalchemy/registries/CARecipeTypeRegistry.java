/*
 * Registers the mod's dissolving and centrifuging recipe types, each paired with a serializer,
 * under the "createalchemy" namespace through two deferred registers. Each entry is created by
 * register() when the class's static fields are initialised. It is exposed as a RecipeTypeInfo
 * record that Create's processing code can query for the id, type and serializer. init must be
 * handed the mod event bus so that the deferred registers actually fire.
 */
package dev.fenrerio.createalchemy.registries;

import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.recipes.DissolverRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.NotNull;

public class CARecipeTypeRegistry {

    /**
     * Both registers are declared above DISSOLVING and CENTRIFUGING on purpose, because static
     * fields initialise in text order and register() needs them to be non-null.
     */
    private static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "createalchemy");
    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "createalchemy");
    
    
    /**
     * T is inferred from the field's declared type, while the factory decides the concrete recipe
     * class the serializer builds; the two must be kept in step by hand.
     */
    public static final RecipeTypeInfo<DissolverRecipe> DISSOLVING = register("dissolving", DissolverRecipe::new);
    public static final RecipeTypeInfo<CentrifugeRecipe> CENTRIFUGING = register("centrifuging", CentrifugeRecipe::new);
    
    /**
     * Until this runs on the mod bus, the DeferredHolders inside the RecipeTypeInfo records have
     * nothing bound, so getType() and getSerializer() cannot resolve.
     */
    public static void init(IEventBus bus) {
        RECIPE_TYPES.register(bus);
        RECIPE_SERIALIZERS.register(bus);
    }
    
    /**
     * One name feeds three things: the ResourceLocation from CAConstants, the recipe type entry
     * and the serializer entry, so "dissolving" gives the same path for all three.
     */
    @NotNull
    private static<T extends StandardProcessingRecipe<?>> RecipeTypeInfo<T> register(String name, StandardProcessingRecipe.Factory<? extends StandardProcessingRecipe<?>> factory) {
        ResourceLocation location = CAConstants.makeLocation(name);
        // The supplier runs only when the register fires. RecipeType.simple reuses the same
        // location captured here, so the type's id matches the record's id.
        DeferredHolder<RecipeType<?>, RecipeType<T>> type = RECIPE_TYPES.register(name, () -> RecipeType.simple(location));
        // StandardProcessingRecipe.Serializer uses the factory to build recipe instances when it
        // decodes them.
        DeferredHolder<RecipeSerializer<?>, RecipeSerializer<?>> serializer = RECIPE_SERIALIZERS.register(name, () -> new StandardProcessingRecipe.Serializer<>(factory));
        return new RecipeTypeInfo<>(location, type, serializer);
    }
    
    /**
     * This bridges NeoForge holders to Create's IRecipeTypeInfo interface, so Create's processing
     * code can look these recipe types up like its own.
     */
    public record RecipeTypeInfo<T extends Recipe<?>> (ResourceLocation id,
                                                       DeferredHolder<RecipeType<?>, RecipeType<T>> type,
                                                       DeferredHolder<RecipeSerializer<?>, RecipeSerializer<?>> serializer) implements IRecipeTypeInfo {
        public ResourceLocation getId() {
            return id;
        }
        
        @SuppressWarnings("unchecked")
        public <S extends RecipeSerializer<?>> S getSerializer() {
            // The unchecked cast lets a caller receive whatever serializer subtype it asks for; a
            // wrong target type fails only at the call site.
            return (S) serializer.get();
        }
        
        @SuppressWarnings("unchecked")
        public <I extends RecipeInput, R extends Recipe<I>> RecipeType<R> getType() {
            // The unchecked cast narrows the stored RecipeType<T> to the caller's input and recipe
            // types.
            return (RecipeType<R>) type.get();
        }
    }
    
}
