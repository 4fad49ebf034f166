/*
 * Defines a dissolver processing recipe and generates dissolving recipes from a chemical formula.
 * matches checks at most one fluid input, then tests item ingredients against copies of the
 * inventory stacks. formulaToRecipe tries three heat conditions. At each one it flattens the
 * formula through addChemicalStack into maps of fluid and dust outputs, then builds a plain, a
 * hydrochloric and a sulfuric variant whenever those outputs differ from the last ones emitted.
 * formulaToRecipeJson encodes the results with CODEC and also sets the shared formula registry.
 * addChemicalStack needs that registry for components that are not chemical items, so
 * formulaToRecipeJson has to run before formulaToRecipe reaches that branch.
 */
package dev.fenrerio.createalchemy.recipes;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.ChemicalStack;
import dev.fenrerio.arrow.modernelements.data.Formula;
import dev.fenrerio.arrow.modernelements.data.IChemicalDefinition;
import dev.fenrerio.arrow.modernelements.data.IChemicalObject;
import dev.fenrerio.arrow.modernelements.data.MatterState;
import dev.fenrerio.arrow.modernelements.registries.GasesRegistry;
import dev.fenrerio.arrow.modernelements.registries.LiquidsRegistry;
import dev.fenrerio.arrow.modernelements.registries.SolidsRegistry;
import dev.fenrerio.createalchemy.inventories.DissolverInventory;
import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.libs.CAUtils;
import dev.fenrerio.createalchemy.registries.CARecipeTypeRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("UnstableApiUsage")
public class DissolverRecipe extends StandardProcessingRecipe<DissolverInventory> {

    /**
     * Shared across all calls and set only once, inside formulaToRecipeJson. addChemicalStack
     * reads it to expand components that are not chemical items.
     */
    private static IFormulaRegistry formulaRegistry = null;


    /**
     * Single-argument form used as the builder factory, so every generated recipe gets the
     * DISSOLVING recipe type.
     */
    public DissolverRecipe(ProcessingRecipeParams params) {
        this(CARecipeTypeRegistry.DISSOLVING, params);
    }

    public DissolverRecipe(CARecipeTypeRegistry.RecipeTypeInfo<DissolverRecipe> info, ProcessingRecipeParams params) {
        super(info, params);
    }

    /**
     * A recipe may have up to 64 item ingredients and 64 item outputs, only one fluid input and up
     * to 64 fluid outputs.
     */
    @Override
    protected int getMaxInputCount() {
        return 64;
    }
    @Override
    protected int getMaxOutputCount() {
        return 64;
    }

    @Override
    protected int getMaxFluidInputCount() {
        return 1;
    }

    @Override
    protected int getMaxFluidOutputCount() {
        return 64;
    }

    @Override
    protected boolean canRequireHeat() {
        return true;
    }

    @Override
    protected boolean canSpecifyDuration() {
        return true;
    }

    /**
     * A recipe with no fluid ingredient only matches an empty tank. Otherwise the tank must hold
     * the right fluid in at least the required amount.
     */
    @Override
    public boolean matches(@NotNull DissolverInventory inv, @NotNull Level level) {
        // Check fluid ingredient
        if (getFluidIngredients().isEmpty()) {
            if (!inv.fluid().isEmpty()) return false;
        } else {
            SizedFluidIngredient fluidIngredient = getFluidIngredients().getFirst();
            if (!fluidIngredient.test(inv.fluid()) || inv.getFluid().getAmount() < fluidIngredient.amount()) {
                return false;
            }
        }

        // Check item ingredients (each one consumes an item from a copy of the inventory)
        List<ItemStack> available = new ArrayList<>();
        for (int i = 0; i < inv.size(); i++) {
            if (!inv.getItem(i).isEmpty()) {
                available.add(inv.getItem(i).copy());
            }
        }

        // Each ingredient takes one item from the first copied stack it accepts. For example, two
        // ingredients for the same item need either a stack of two or two separate stacks.
        for (Ingredient ingredient : getIngredients()) {
            boolean found = false;
            for (ItemStack stack : available) {
                if (ingredient.test(stack)) {
                    stack.shrink(1);
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }

        return true;
    }

    /**
     * Each ingredient is shown by its first accepted item, and each rolled output shows its chance
     * as a percentage, so 0.3 prints as 30.0%.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DissolverRecipe{");

        sb.append("ingredients=").append(
                getIngredients().stream()
                        .map(i -> i.getItems().length > 0 ? i.getItems()[0].getItem().toString() : "empty")
                        .toList()
        );

        if (!getFluidIngredients().isEmpty()) {
            sb.append(", fluidInputs=").append(
                    getFluidIngredients().stream()
                            .map(f -> f.getFluids().length > 0 ? f.getFluids()[0].getFluid().toString() : "empty")
                            .toList()
            );
        }

        sb.append(", itemOutputs=").append(
                getRollableResults().stream()
                        .map(r -> r.getStack().getCount() + "x " + r.getStack().getItem() + " (" + (r.getChance() * 100) + "%)")
                        .toList()
        );

        sb.append(", fluidOutputs=").append(
                fluidResults.stream()
                        .map(f -> f.getAmount() + "mb " + f.getFluid().toString())
                        .toList()
        );

        sb.append("}");
        return sb.toString();
    }

    /**
     * A recipe that fails to encode is reported on stderr and left out, so the returned map can
     * hold fewer entries than formulaToRecipe produced.
     */
    public static Map<ResourceLocation, JsonElement> formulaToRecipeJson(ResourceLocation itemID, Formula formula){
        if(formulaRegistry == null) formulaRegistry = ModernElements.getInstance().getFormulaRegistry();
        Map<ResourceLocation, DissolverRecipe> recipes = formulaToRecipe(itemID, formula);
        Map<ResourceLocation, JsonElement> recipeJsons = new HashMap<>();
        recipes.forEach((recipeId, recipe) -> CODEC.encodeStart(JsonOps.INSTANCE, recipe)
                .result()
                .ifPresentOrElse(
                        json -> recipeJsons.put(recipeId, json),
                        () -> System.err.println("CreateAlchemy Error: Failed to encode recipe for " + itemID + " > " + recipe)
                )
        );
        return recipeJsons;
    }

    /**
     * Keys are recipe ids, so one item yields three, six or nine recipes, depending on how many
     * heat levels change the outputs.
     */
    public static Map<ResourceLocation, DissolverRecipe> formulaToRecipe(ResourceLocation itemID, Formula formula) {
        Map<ResourceLocation, DissolverRecipe> finalRecipes = new HashMap<>();

        HeatCondition[] heatConditions = new HeatCondition[]{ HeatCondition.NONE, HeatCondition.HEATED, HeatCondition.SUPERHEATED };
        // These hold the outputs of the last heat level that produced recipes. They are updated
        // only when recipes are emitted, so SUPERHEATED is compared against NONE whenever HEATED
        // was skipped.
        Map<Fluid, OutputData> lastFluids = new HashMap<>();
        Map<Item, OutputData> lastItems = new HashMap<>();
        for(HeatCondition heat : heatConditions){
            Map<Fluid, OutputData> fluids = new HashMap<>();
            Map<Item, OutputData> items = new HashMap<>();

            Item input = BuiltInRegistries.ITEM.get(itemID);

            if(input.equals(AllItems.PRECISION_MECHANISM.asItem())) {
                System.out.println("Making recipe for precision mechanism");
            }

            // Each top-level component gets its own visited set. A chemical reached through two
            // different top-level components is counted in both, but only once within one
            // component's tree.
            formula.getComponents().forEach(component ->
                    addChemicalStack(component, fluids, items, 1.0f, 1.0f, formula, heat, new HashSet<>())
            );

            // NONE always produces recipes. A hotter level is skipped when its outputs equal the
            // last emitted ones, for example when every component stays solid at HEATED.
            if(heat == HeatCondition.NONE || !lastFluids.equals(fluids) || !lastItems.equals(items)) {

                lastFluids = new HashMap<>(fluids);
                lastItems = new HashMap<>(items);

                // Each dust unit counts as 25 mB of acid, with a floor of 25 mB. For example, 250
                // mB of fluid plus 3 dust gives 250 + 75 = 325 mB, and no outputs at all gives 25
                // mB.
                int fluidTotal = fluids.values().stream().mapToInt(output -> output.amount).sum();
                int itemTotal = items.values().stream().mapToInt(output -> output.amount).sum() * 25;
                int acidCount = Math.max(fluidTotal + itemTotal, 25);
                FlowingFluid hydrochloricAcid = LiquidsRegistry.getFluid("hydrochloric_acid").get();
                FlowingFluid sulfuricAcid = LiquidsRegistry.getFluid("sulfuric_acid").get();
                // Gives ids such as dissolve_heated_<path> or
                // dissolve_sulfuric_superheated_<path>, with no suffix at NONE.
                String suffix = heat == HeatCondition.NONE ? "" : heat.name().toLowerCase() + "_";
                ResourceLocation normal = CAConstants.makeLocation("dissolve_" + suffix + itemID.getPath());
                ResourceLocation hydrochloric = CAConstants.makeLocation("dissolve_hydrochloric_" + suffix + itemID.getPath());
                ResourceLocation sulfuric = CAConstants.makeLocation("dissolve_sulfuric_" + suffix + itemID.getPath());

                // Insertion order fixes the index i below. The plain recipe is 0 and gets 200
                // ticks, hydrochloric is 1 and gets 150, and sulfuric is 2 and gets 100.
                Map<ResourceLocation, Builder> recipes = new LinkedHashMap<>();
                recipes.put(normal, new Builder(normal).require(input));
                recipes.put(hydrochloric, new Builder(hydrochloric).require(input).require(hydrochloricAcid, acidCount));
                recipes.put(sulfuric, new Builder(sulfuric).require(input).require(sulfuricAcid, acidCount));
                int i = 0;
                for(Map.Entry<ResourceLocation, Builder> entry : recipes.entrySet()){
                    Builder recipe = entry.getValue();

                    fluids.forEach((fluid, output) -> {
                        // A fluid amount truncates to zero for small scaled amounts, and such
                        // fluids add no output.
                        if (output.amount > 0) {
                            recipe.output(new FluidStack(fluid, output.amount));
                        }
                    });

                    items.forEach((item, output) -> {
                        // The whole part of the expected yield becomes guaranteed stacks split at
                        // the item's max stack size, and the fractional part becomes one extra
                        // item at that chance. For example, 100 of a 64-stack dust gives 64 + 36,
                        // and 0.3 gives only a 30% roll.
                        float totalExpected = output.amount() * output.chance();
                        int count = (int) totalExpected;
                        float chance = totalExpected % 1;

                        int remaining = count;
                        while (remaining > 0) {
                            int stackSize = Math.min(remaining, item.getDefaultMaxStackSize());
                            recipe.output(new ItemStack(item, stackSize));
                            remaining -= stackSize;
                        }

                        // The 0.001 threshold keeps float rounding leftovers from adding near-zero
                        // chance outputs.
                        if (chance > 0.001f) {
                            recipe.output(chance, new ItemStack(item, 1));
                        }
                    });

                    int time = i == 0 ? 200 : i == 1 ? 150 : 100;
                    recipe.duration(time);
                    // Heat is only required for the hotter variants. NONE recipes carry no heat
                    // requirement.
                    if(heat != HeatCondition.NONE) recipe.requiresHeat(heat);
                    DissolverRecipe finishedRecipe = recipe.build();
                    System.out.println("Recipe: " + entry.getKey() + " | Duration set to: " + time + " and is now: " + finishedRecipe.getProcessingDuration());
                    finalRecipes.put(entry.getKey(), finishedRecipe);
                    i++;
                }
            }
        }
        return finalRecipes;
    }

    /**
     * Recursively adds one stack to the output maps. Amounts multiply down the tree, and the
     * chance multiplies by any amount below 1.
     */
    private static void addChemicalStack(@NotNull ChemicalStack stack, Map<Fluid, OutputData> fluids, Map<Item, OutputData> items, float currentChance, float currentAmount, Formula originalFormula, HeatCondition heat, Set<ResourceLocation> visited) {
        ResourceLocation id = stack.getChemicalItemID();
        if (id == null) {
            throw new IllegalArgumentException("Chemical item ID is null");
        }
        // The visited set is shared by the whole subtree. It stops cycles and also makes a
        // chemical reached through two branches count only once.
        if (visited.contains(id)) {
            return; // prevent recursion
        }
        visited.add(id);

        Item item = stack.getChemicalItem();
        // For example, a stack amount of 0.5 under a chance of 1 gives amount 0.5 and chance 0.5,
        // while an amount of 3 keeps the chance at 1.
        float amount = stack.getAmount() * currentAmount;
        float effectiveChance = currentChance * Math.min(stack.getAmount(), 1.0f);

        // The stack's own item is preferred, and the registry entry for the id is the fallback.
        IChemicalObject chemObj = null;
        if (item instanceof IChemicalObject) {
            chemObj = (IChemicalObject) item;
        } else {
            Item registryItem = BuiltInRegistries.ITEM.get(id);
            if (registryItem instanceof IChemicalObject) {
                chemObj = (IChemicalObject) registryItem;
            }
        }

        if (chemObj != null) {
            IChemicalDefinition def = chemObj.getChemicalDefinition();
            String name = def.getName();
            // The matter state depends on the heat level, and that is what makes outputs differ
            // between heat conditions.
            MatterState state = CAUtils.getMatterStateForTemp(heat, def);
            // Fluids get 25 mB per whole unit of amount times chance. For example, amount 2 at
            // chance 1 gives 50 mB, while 0.5 at 0.5 truncates to 0 mB.
            int effectiveAmount = (int) (amount * effectiveChance);

            switch (state) {
                case GAS, LIQUID -> {
                    Fluid fluid = state == MatterState.GAS
                            ? GasesRegistry.getFluid(name).get()
                            : LiquidsRegistry.getFluid(name).get();

                    // Fluid outputs are always certain, so a merge just adds the millibuckets.
                    fluids.merge(fluid, new OutputData(25 * effectiveAmount, 1f),
                            (a, b) -> new OutputData(a.amount + b.amount, 1f));
                }
                case SOLID -> {
                    Item dust = SolidsRegistry.getDust(name).get();
                    // Less than one unit is one dust at the reduced chance. Expected yields (amount
                    // x chance) of the same dust add. For example, 9 sure and 2 sure give 11 sure,
                    // and (1, 0.6) merged with (1, 0.7) gives 1.3, which the output loop turns
                    // into 1 dust and a 30% chance of a second.
                    items.merge(dust, new OutputData(Math.max((int) amount, 1), effectiveChance), (a, b) -> {
                        float total = a.amount * a.chance + b.amount * b.chance;
                        // The count rounds up and the chance is spread so that count times chance
                        // keeps the total. For example, 2.4 becomes 3 items at 0.8 each.
                        int count = Math.max(1, (int) Math.ceil(total));
                        return new OutputData(count, total / count);
                    });
                }
                // Any other state, or no state, adds nothing.
                case null, default -> {}
            }
        } else {
            // A component that is not a chemical is replaced by its registered formula. That
            // formula is expanded only if it is non-empty and differs from the formula currently
            // being expanded, and its children inherit the scaled amount and the chance.
            Formula subFormula = formulaRegistry.get(id, visited);
            if (!subFormula.isEmpty() && !subFormula.equals(originalFormula)) {
                subFormula.getComponents().forEach(comp ->
                        addChemicalStack(comp, fluids, items, effectiveChance, amount, subFormula, heat, visited)
                );
            }
        }
    }



    /**
     * For fluids, amount is already in millibuckets and chance is always 1. For dust, amount is an
     * item count and chance is the per-item probability.
     */
    record OutputData(int amount, float chance) {}

    /**
     * Keeps its own reference to the factory so that copy can build a builder of the same kind.
     */
    public static class Builder extends ProcessingRecipeBuilder<ProcessingRecipeParams, DissolverRecipe, Builder> {
        private final Factory<DissolverRecipe> newFactory;

        public Builder(ResourceLocation recipeId) {
            super(DissolverRecipe::new, recipeId);
            this.newFactory = DissolverRecipe::new;
        }

        public Builder(Factory<DissolverRecipe> factory, ResourceLocation recipeId) {
            super(factory, recipeId);
            this.newFactory = factory;
        }

        @Override
        protected @NotNull ProcessingRecipeParams createParams() {
            // Each builder starts from its own new params instance.
            return new ProcessingRecipeParams() {};
        }

        @Override
        public Builder self() {
            return this;
        }

        /**
         * The copy shares the same params object but gets its own list holding the same recipe
         * conditions.
         */
        public Builder copy() {
            Builder copy = new Builder(newFactory, this.recipeId);
            copy.params = this.params;
            copy.recipeConditions.clear();
            copy.recipeConditions.addAll(this.recipeConditions);
            return copy;
        }

    }


}
