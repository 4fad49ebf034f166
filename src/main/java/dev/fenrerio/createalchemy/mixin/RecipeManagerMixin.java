/*
 * Generates Create processing recipes for chemicals and writes their JSON into the raw recipe map
 * at the start of RecipeManager.apply, so they are parsed together with datapack recipes. Formula
 * data is reloaded first. Then each registered dust yields a compacting recipe, a mixing recipe
 * and either a filling or a deploying recipe; each formula yields dissolver recipes, and each
 * compound item yields a centrifuge recipe. Every recipe is built with Create's builders and
 * encoded through its codec, and map.put replaces any entry already stored under the same id.
 */
package dev.fenrerio.createalchemy.mixin;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import com.simibubi.create.content.fluids.transfer.FillingRecipe;
import com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe;
import com.simibubi.create.content.kinetics.deployer.ItemApplicationRecipe;
import com.simibubi.create.content.kinetics.mixer.CompactingRecipe;
import com.simibubi.create.content.kinetics.mixer.MixingRecipe;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.api.registries.ICompoundRegistry;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.IChemicalDefinition;
import dev.fenrerio.arrow.modernelements.data.MatterState;
import dev.fenrerio.arrow.modernelements.items.ChemicalItem;
import dev.fenrerio.arrow.modernelements.items.CompoundItem;
import dev.fenrerio.arrow.modernelements.registries.GasesRegistry;
import dev.fenrerio.arrow.modernelements.registries.LiquidsRegistry;
import dev.fenrerio.arrow.modernelements.registries.SolidsRegistry;
import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.libs.CAUtils;
import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.recipes.DissolverRecipe;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RecipeManager.class)
public abstract class RecipeManagerMixin {

    // Adds generated chemical recipes to the raw recipe JSON before the recipe manager parses it
    @Inject(method = "apply(Ljava/util/Map;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V", at = @At("HEAD"))
    private void createalchemy$apply(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler, CallbackInfo ci) {
        // The formula reload listener is run with this reload's resource manager before either
        // registry is fetched or read below.
        ModernElements.getInstance().getFormulaReloadListener().load(resourceManager);
        IFormulaRegistry formulaRegistry = ModernElements.getInstance().getFormulaRegistry();
        ICompoundRegistry compoundRegistry = ModernElements.getInstance().getCompoundRegistry();
        // Only dusts whose item is a ChemicalItem produce recipes. Their liquid and gas fluids are
        // fetched by the same id; the liquid fluid is always used for mixing, and the gas fluid
        // only by the filling recipe of a gas.
        SolidsRegistry.getAllDusts().forEach((id, dust) -> {
            if (dust.get() instanceof ChemicalItem chemItem) {
                IChemicalDefinition def = chemItem.getChemicalDefinition();
                Fluid fluid = LiquidsRegistry.getFluid(id).get();
                Fluid gas = GasesRegistry.getFluid(id).get();

                ResourceLocation compactingID = CAConstants.makeLocation("dust_to_nugget" + id);
                // Compacting turns one dust into the nugget registered under the same id.
                CompactingRecipe compacting = new StandardProcessingRecipe.Builder<>(CompactingRecipe::new, compactingID)
                        .require(chemItem)
                        .output(SolidsRegistry.getNugget(id).get())
                        .build();

                // A failed encode is printed to standard output, and that recipe is simply left
                // out of the map.
                CompactingRecipe.CODEC.encodeStart(JsonOps.INSTANCE, compacting).ifSuccess(json ->
                        map.put(compactingID, json)
                ).ifError(System.out::println);

                ResourceLocation mixingID = CAConstants.makeLocation("melt_dust_" + id);
                float durationMod = 0.5F;
                HeatCondition heat;
                int duration;

                // The melting point picks the heat and base duration: below 100 needs no heat
                // (100), below 1000 needs heating (200), and otherwise needs superheating (400).
                // durationMod halves the duration, so a melting point of 500 gives a heated recipe
                // with a duration of 100.
                if (def.getMeltingPoint() < 100) {
                    heat = HeatCondition.NONE;
                    duration = 100;

                } else if (def.getMeltingPoint() <1000) {
                    heat = HeatCondition.HEATED;
                    duration = 200;
                } else {
                    heat = HeatCondition.SUPERHEATED;
                    duration = 400;
                }

                // Mixing melts one dust into 25 units of the chemical's liquid.
                MixingRecipe mixing = new StandardProcessingRecipe.Builder<>(MixingRecipe::new, mixingID)
                        .require(chemItem)
                        .requiresHeat(heat)
                        .output(fluid, 25)
                        .duration((int) (duration*durationMod))
                        .build();

                MixingRecipe.CODEC.encodeStart(JsonOps.INSTANCE, mixing).ifSuccess(json ->
                        map.put(mixingID, json)
                ).ifError(System.out::println);

                // The container and chemical items come from CAUtils by the definition, and the
                // chemical item is the output of both branches below.
                Item container = CAUtils.getItemForState(def).get();
                Item chemical = CAUtils.getChemicalFromDefinition(def).get();

                // Liquids and gases are filled into the container from 25 units of the matching
                // fluid, which is cast to FlowingFluid. Every other state is applied with a
                // deployer, which puts the dust onto the container.
                if(def.getMatterState() == MatterState.LIQUID || def.getMatterState() == MatterState.GAS) {
                    ResourceLocation fillingID = CAConstants.makeLocation("fill_chemical_" + id);
                    FillingRecipe filling = new StandardProcessingRecipe.Builder<>(FillingRecipe::new, fillingID)
                            .require((FlowingFluid) (def.getMatterState() == MatterState.LIQUID ? fluid : gas), 25)
                            .require(container)
                            .output(chemical)
                            .build();

                    FillingRecipe.CODEC.encodeStart(JsonOps.INSTANCE, filling).ifSuccess(json ->
                            map.put(fillingID, json)
                    ).ifError(System.out::println);
                } else {

                    ResourceLocation deployID = CAConstants.makeLocation("deploy_chemical_" + id);
                    DeployerApplicationRecipe deploy = new ItemApplicationRecipe.Builder<>(DeployerApplicationRecipe::new, deployID)
                            .require(container)
                            .require(dust.get())
                            .output(chemical)
                            .build();

                    DeployerApplicationRecipe.CODEC.encodeStart(JsonOps.INSTANCE, deploy).ifSuccess(json ->
                            map.put(deployID, json)
                    ).ifError(System.out::println);
                }
            }
        });

        // Each formula contributes a map of recipe ids to JSON, and entries with a null id are
        // skipped.
        formulaRegistry.getChemicalMap().forEach((id, formula) -> {
            if (id == null) return;
            map.putAll(DissolverRecipe.formulaToRecipeJson(id, formula));
        });

        // Compounds are stored as lists of suppliers. Only items that are CompoundItem get a
        // centrifuge recipe, named after the definition, and a null JSON adds nothing.
        compoundRegistry.getCompounds().values().forEach(list -> list.forEach(supplier -> {
            Item item = supplier.get();
            if(item instanceof CompoundItem compound) {
                ResourceLocation recipeID = CAConstants.makeLocation("centrifuging_" + compound.getDefinition().getName());
                JsonElement json = CentrifugeRecipe.formulaToRecipeJson(compound);
                if(json != null) map.put(recipeID, json);
            }
        }));
    }
}
