/*
 * Defines the centrifuge processing recipe and generates one per compound from its formula.
 * matches checks the single fluid ingredient by amount and consumes item ingredients against a
 * copy of the inventory. formulaToRecipe expands the formula's components recursively through
 * addChemicalStack, merging fluid and dust yields into two maps keyed by output. It then requires
 * the compound itself as input according to its matter state and turns the maps into outputs.
 * formulaToRecipeJson fills the cached static formula registry before calling formulaToRecipe, and
 * the nested-formula lookups rely on that having happened first.
 */
package dev.fenrerio.createalchemy.recipes;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.ChemicalStack;
import dev.fenrerio.arrow.modernelements.data.Formula;
import dev.fenrerio.arrow.modernelements.data.IChemicalObject;
import dev.fenrerio.arrow.modernelements.data.MatterState;
import dev.fenrerio.arrow.modernelements.items.CompoundItem;
import dev.fenrerio.arrow.modernelements.registries.GasesRegistry;
import dev.fenrerio.arrow.modernelements.registries.LiquidsRegistry;
import dev.fenrerio.arrow.modernelements.registries.SolidsRegistry;
import dev.fenrerio.createalchemy.inventories.CentrifugeInventory;
import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.registries.CARecipeTypeRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Recipe for the Centrifuge which breaks apart a compound item into its component chemicals.
 * <p>
 * <b>Inputs:</b><br>
 *   Fluid: 25mb of the compound's fluid (if liquid/gas)<br>
 *   Solid: 1 dust item of the compound (if solid/unstable)
 *<p>
 * <b>Outputs:</b><br>
 *   Recursively breaks down the formula components into their individual chemicals:<br>
 *   Solid: formula_dust * formula.amount<br>
 *   Liquid: formula.fluid * 25 * formula.amount<br>
 *   Gas: formula.fluid_gas * 25 * formula.amount
 */
public class CentrifugeRecipe extends StandardProcessingRecipe<CentrifugeInventory> {

    /**
     * Filled on the first formulaToRecipeJson call and reused after that.
     */
    private static IFormulaRegistry formulaRegistry = null;

    public CentrifugeRecipe(ProcessingRecipeParams params) {
        this(CARecipeTypeRegistry.CENTRIFUGING, params);
    }

    public CentrifugeRecipe(CARecipeTypeRegistry.RecipeTypeInfo<CentrifugeRecipe> typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    /**
     * Generated recipes require exactly one item or one fluid, but may emit many outputs: one per
     * full dust stack, one per chance roll, and one per fluid.
     */
    @Override
    protected int getMaxInputCount() {
        return 1;
    }

    @Override
    protected int getMaxOutputCount() {
        return 64;
    }

    @Override
    protected int getMaxFluidInputCount() { return 1; }

    @Override
    protected int getMaxFluidOutputCount() { return 64; }

    @Override
    protected boolean canSpecifyDuration() { return true; }

    @Override
    public boolean matches(@NotNull CentrifugeInventory inv, @NotNull Level level) {
        // Only the first fluid ingredient is checked; for example, a 25 mB requirement against 20
        // mB held fails.
        if(!getFluidIngredients().isEmpty()) {
            SizedFluidIngredient fluidIngredient = getFluidIngredients().getFirst();
            if(!fluidIngredient.test(inv.fluid()) || inv.getFluid().getAmount() < fluidIngredient.amount()) return false;
        }

        List<Ingredient> ingredients = getIngredients();
        // With no item ingredients, a recipe matches on its fluid alone.
        if(ingredients.isEmpty()) return true;

        // The stacks are copies, so shrinking them while matching leaves the real inventory
        // untouched.
        List<ItemStack> available = new ArrayList<>();
        for(int i = 0; i < inv.size(); i++) {
            if(!inv.getItem(i).isEmpty())
                available.add(inv.getItem(i).copy());
        }

        // Each ingredient takes one unit from the first matching stack, so two ingredients for the
        // same item need two units across the inventory.
        for(Ingredient ingredient : getIngredients()) {
            boolean found = false;

            for(ItemStack stack : available) {
                if(ingredient.test(stack)) {
                    stack.shrink(1);
                    found = true;
                    break;
                }
            }

            if(!found) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CentrifugeRecipe{");

        sb.append("ingredients=").append(getIngredients().stream()
            .map(i -> i.getItems().length > 0 ? i.getItems()[0].getItem().toString() : "empty")
            .toList());

        if (!getFluidIngredients().isEmpty()) {
            sb.append(", fluidInputs=").append(getFluidIngredients().stream()
                .map(f -> f.getFluids().length > 0 ? f.getFluids()[0].getFluid().toString() : "empty")
                .toList());
        }

        // Each item output is shown as its count, item and chance as a percentage, for example
        // 0.25 prints as 25.0%.
        sb.append(", itemOutputs=").append(getRollableResults().stream()
            .map(r -> r.getStack().getCount() + "x " + r.getStack().getItem() + " (" + r.getChance() * 100 + "%)")
            .toList());

        sb.append(", fluidOutputs=").append(fluidResults.stream()
            .map(f -> f.getAmount() + "mb " + f.getFluid().toString())
            .toList());

        sb.append("}");
        return sb.toString();
    }

    @Nullable
    public static JsonElement formulaToRecipeJson(CompoundItem item) {
        Formula formula = item.getFormula();
        if(formulaRegistry == null) formulaRegistry = ModernElements.getInstance().getFormulaRegistry();

        Builder builder = formulaToRecipe(item, formula);

        // An encoding error leaves the result empty; that case is logged and null is returned.
        Optional<JsonElement> optional = CODEC.encodeStart(JsonOps.INSTANCE, builder.build()).result();

        if(optional.isPresent()) {
            return optional.get();
        }

        System.err.println("CreateAlchemy Error: Failed to encode recipe for " + item.getDefinition().getName() + " > " + builder.build());
        return null;
    }

    /**
     * Builds a recipe builder without encoding it; the id is "centrifuge_" followed by the
     * compound's name.
     */
    public static Builder formulaToRecipe(CompoundItem inputItem, Formula formula) {
        var definition = inputItem.getDefinition();
        String chemName = definition.getName();
        
        Map<Fluid, OutputData> fluids = new HashMap<>();
        Map<Item,  OutputData> items  = new HashMap<>();

        // Each top-level component starts at chance 1 and amount 1 with its own visited set, so a
        // chemical reached through two top-level components is counted for each. Inside one
        // component's expansion the set is shared, so a chemical that repeats there is counted
        // once.
        formula.getComponents().forEach(component ->
            addChemicalStack(component, fluids, items, 1f, 1f, formula, new HashSet<>())
        );

        ResourceLocation recipeID = CAConstants.makeLocation("centrifuge_" + chemName);
        Builder builder = new Builder(recipeID);

        // The input is a single dust for SOLID and UNSTABLE compounds, or 25 mB of the matching
        // fluid for LIQUID and GAS ones.
        switch(definition.getMatterState()) {
            case SOLID, UNSTABLE -> builder.require(SolidsRegistry.getDust(chemName).get());
            case LIQUID -> builder.require(LiquidsRegistry.getFluid(chemName).get(), 25);
            case GAS -> builder.require(GasesRegistry.getFluid(chemName).get(), 25);
        }

        fluids.forEach((fluid, output) -> {
            if(output.amount > 0) builder.output(new FluidStack(fluid, output.amount));
        });
        // Expected yield is count times chance. For example, 130 sure dust with a max stack size
        // of 64 gives stacks of 64, 64 and 2, while a yield of 1.25 gives one sure dust and a 25%
        // roll for a second.
        items.forEach((item, output) -> {
            float totalExpected = (output.amount() * output.chance());
            int count = (int)totalExpected;
            float chance = totalExpected % 1f;
            for(int remaining = count; remaining > 0; remaining -= Math.min(remaining, item.getDefaultMaxStackSize())) {
                builder.output(new ItemStack(item, Math.min(remaining, item.getDefaultMaxStackSize())));
            }
            // The threshold drops tiny float remainders left by the multiply.
            if(chance > 0.001f) {
                builder.output(chance, new ItemStack(item, 1));
            }
        });

        builder.duration(300);

        return builder;
    }

    /**
     * Adds one stack's yield to the maps, or recurses into its formula when the item is not a
     * chemical. The amount multiplies down the tree, while chance is only reduced by amounts below
     * 1. For example, amount 0.5 under chance 1 gives chance 0.5, and amount 3 leaves the chance
     * unchanged.
     */
    private static void addChemicalStack(@NotNull ChemicalStack stack, Map<Fluid, OutputData> fluids, Map<Item, OutputData> items, float currentChance, float currentAmount, Formula originalFormula, Set<ResourceLocation> visited) {
        // Check for recursive formulas before adding
        ResourceLocation id = stack.getChemicalItemID();
        if(id == null) throw new IllegalArgumentException("Chemical item ID is null");
        if(visited.contains(id)) {
            return;
        }

        // Add the current chemical to the visited set
        visited.add(id);

        Item chemItem = stack.getChemicalItem();

        float totalAmount = stack.getAmount() * currentAmount;
        float effectiveChance = currentChance * Math.min(stack.getAmount(), 1f);

        if (chemItem instanceof IChemicalObject chemObj) {
            var definition = chemObj.getChemicalDefinition();
            String name = definition.getName();
            MatterState state = definition.getMatterState();
            // The amount is truncated but never below 1. For example, a total of 2 at chance 1
            // gives 2, which is 50 mB; a total of 0.5 at chance 0.5 truncates to 0 and is raised
            // to 1, which is 25 mB.
            int amount = Math.max((int) (totalAmount * effectiveChance), 1);

            switch (state) {
                case GAS, LIQUID -> {
                    Fluid fluid = state == MatterState.GAS ? GasesRegistry.getFluid(name).get() : LiquidsRegistry.getFluid(name).get();
                    // Fluids carry no chance; repeated fluids add their mB, for example 50 and 25
                    // make 75.
                    fluids.merge(fluid, new OutputData(25 * amount, 1.0f), (a, b) -> new OutputData(a.amount + b.amount, 1.0f));
                }
                case SOLID -> {
                    Item solidItem = SolidsRegistry.getDust(name).get();
                    // As for fluids, at least 1 unit, here at the reduced chance. Expected yields
                    // (amount x chance) of the same dust add. For example, 9 sure and 2 sure give
                    // 11 sure, and (1, 0.5) merged with (1, 0.75) gives 1.25, which the output
                    // loop turns into 1 dust and a 25% chance of a second.
                    items.merge(solidItem, new OutputData(Math.max((int)totalAmount, 1), effectiveChance), (a, b) -> {
                        float total = a.amount * a.chance + b.amount * b.chance;
                        int count = Math.max(1, (int) Math.ceil(total));
                        return new OutputData(count, total / count);
                    });
                }
                // Any state other than GAS, LIQUID or SOLID, UNSTABLE included, adds no output.
                case null, default -> {}
            }
        } else {
            // A non-chemical item is treated as a compound whose formula is looked up with the
            // shared visited set. Its components then recurse with the current total amount and
            // chance as their parents.
            Formula nestedFormula = formulaRegistry.get(id, visited);
            if (nestedFormula instanceof Formula nested) {
                // Skipping a nested formula equal to the one being expanded stops a compound from
                // recursing into itself.
                if (!nested.equals(originalFormula)) {
                    nested.getComponents().forEach(component ->
                        addChemicalStack(component, fluids, items, effectiveChance, totalAmount, nested, visited)
                    );
                }
            }
        }
    }

    /**
     * For fluids, amount is in mB and chance is always 1; for dust, amount is an item count with
     * its per-roll chance.
     */
    record OutputData(int amount, float chance) {}

    /**
     * Keeps its own factory reference so that copy can rebuild a builder of the same kind.
     */
    public static class Builder extends ProcessingRecipeBuilder<ProcessingRecipeParams, CentrifugeRecipe, Builder> {

        private final StandardProcessingRecipe.Factory<CentrifugeRecipe> newFactory;

        public Builder(ResourceLocation recipeId) {
            super(CentrifugeRecipe::new, recipeId);
            newFactory = CentrifugeRecipe::new;
        }
        public Builder(StandardProcessingRecipe.Factory<CentrifugeRecipe> factory, ResourceLocation recipeId) {
            super(factory, recipeId);
            newFactory = factory;
        }

        public ResourceLocation getRecipeID() {
            return recipeId;
        }

        @NotNull
        @Override
        protected ProcessingRecipeParams createParams() {
            // A fresh, empty anonymous params instance is each builder's starting state.
            return new ProcessingRecipeParams(){};
        }

        /**
         * The copy holds the same params reference as this builder, but a separate conditions list
         * filled from this one, so conditions added later stay apart.
         */
        public Builder copy() {
            Builder copy = new Builder(newFactory, recipeId);
            copy.params = this.params;
            copy.recipeConditions.clear();
            copy.recipeConditions.addAll(this.recipeConditions);

            return copy;
        }


        @Override
        public Builder self() {
            return this;
        }
    }
}
