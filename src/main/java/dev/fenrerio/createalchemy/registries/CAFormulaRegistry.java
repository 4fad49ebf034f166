/*
 * Seeds the shared formula registry with hand-written chemical breakdowns for vanilla and Create
 * items and fluids, then derives formulas for other items and fluids by walking loaded recipes
 * backwards from their outputs. generateRecipeFormulas indexes every recipe under the items and
 * fluids it produces, then runs repeated passes that flatten stored formulas which still reference
 * items and resolve unknown outputs through resolveItem and resolveFluid. Those pick the lightest
 * formula among an output's recipes, recursing into ingredients through generateFormulaFromRecipe
 * and resolveFormulaDeep. The lookups, the in-progress and failed sets, the resolution stack and
 * the success counter are static, shared by all recursive calls, and reset at the start of each
 * generation. formulaRegistry must be set, by init or lazily by generateRecipeFormulas, before any
 * register helper runs.
 */
package dev.fenrerio.createalchemy.registries;

import com.mojang.logging.LogUtils;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.architectury.registry.registries.RegistrySupplier;
import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.ChemicalStack;
import dev.fenrerio.arrow.modernelements.data.Formula;
import dev.fenrerio.arrow.modernelements.data.IChemicalAttributes;
import dev.fenrerio.arrow.modernelements.data.IChemicalObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.slf4j.Logger;

/**
 * All state lives in static fields, so every nested resolveItem, resolveFluid and
 * generateFormulaFromRecipe call during a run reads and writes the same maps and sets.
 */
public class CAFormulaRegistry {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * An item in this set is never indexed by addLookup, so no recipe is ever tried to derive its
     * formula.
     */
    private static final Set<Item> ITEM_BLACKLIST = new HashSet<>();

    /**
     * Fluid counterpart of ITEM_BLACKLIST, checked by the FluidStack overload of addLookup.
     */
    private static final Set<Fluid> FLUID_BLACKLIST = new HashSet<>();

    /**
     * Ids currently being resolved, innermost on top; resolveItem and resolveFluid push before
     * trying recipes and pop afterwards, and logResolutionFailure reads it to print the chain that
     * led to a gap.
     */
    private static final Deque<ResourceLocation> RESOLUTION_STACK = new ArrayDeque<>();

    /**
     * Maps each output item to every recipe that produces it; rebuilt at the start of each
     * generateRecipeFormulas and read by resolveItem. A recipe appears once per matching output
     * stack, so duplicates are possible.
     */
    private static final Map<Item, List<RecipeHolder<?>>> REVERSE_LOOKUP = new HashMap<>();

    /**
     * Fluid counterpart of REVERSE_LOOKUP, filled from processing recipes' fluid results and read
     * by resolveFluid.
     */
    private static final Map<Fluid, List<RecipeHolder<?>>> REVERSE_FLUID_LOOKUP = new HashMap<>();

    /**
     * Ids whose resolution is in progress further up the recursion; a nested request for one
     * returns empty, which breaks cycles such as ingot to block to ingot. Item and fluid ids share
     * this set.
     */
    private static final Set<ResourceLocation> PROCESSING = new HashSet<>();

    /**
     * Ids that had no recipe or no recipe giving a usable formula; both the pass loops and
     * resolveItem/resolveFluid skip them, so a failure is not retried again within the same run.
     */
    private static final Set<ResourceLocation> FAILED = new HashSet<>();

    /**
     * Number of formulas derived from recipes in the current run; the pass loop compares it before
     * and after a pass to decide whether another pass is needed.
     */
    private static int successfulRegistrations = 0;



    /**
     * Stored by generateRecipeFormulas so generateFormulaFromRecipe can read the result of
     * non-processing recipes through getResultItem.
     */
    private static RegistryAccess registryAccess;

    /**
     * Target of every lookup and registration here; set by init, or fetched from ModernElements by
     * generateRecipeFormulas when still null.
     */
    private static IFormulaRegistry formulaRegistry;

    /**
     * Registers the base formulas. Entries built with chem(...) are pure chemicals; entries built
     * with item(...) point at another item's formula and are stored unflattened until
     * generateRecipeFormulas expands them. chem accepts either several name and amount pairs in
     * one call or one pair per chained call. Because register ignores ids that already have a
     * formula, anything registered for an id before this runs is kept.
     */
    public static void init(IFormulaRegistry registry) {
        System.out.println("Starting Formula INIT");

        // Must be assigned before the first register call below, since register dereferences it.
        formulaRegistry = registry;

        // Tools
        /// Woods
        register("minecraft:stick", new Formula.Builder().chem("cellulose", 1, "lignin", 0.5f).build());

        /// Leaves
        String[] leaves = new String[]{"oak_leaves","spruce_leaves","birch_leaves","jungle_leaves","acacia_leaves","dark_oak_leaves"};
        // Each of the six leaf ids gets an identical formula, with a fresh Formula built per
        // iteration.
        for (String leaf : leaves) {
            register("minecraft:" + leaf, new Formula.Builder().chem("cellulose", 2).chem("chlorophyll", 4).chem("water", 2).build());
        }

        /// Crops
        register("minecraft:apple", new Formula.Builder().chem("water", 10).chem("fructose", 4).chem("cellulose", 1).build());
        register("minecraft:sugar_cane", new Formula.Builder().chem("cellulose", 2).chem("sucrose", 4).chem("water", 4).build());
        register("minecraft:sugar", new Formula.Builder().chem("sucrose", 4).build());
        register("minecraft:wheat", new Formula.Builder().chem("cellulose", 3).chem("starch", 5).build());
        // Bread is stored as 3 wheat; once wheat is pure chemicals, flattening scales it by 3 and
        // gives 9 cellulose and 15 starch.
        register("minecraft:bread", new Formula.Builder().item("wheat", 3).build());
        register("minecraft:potato", new Formula.Builder().chem("water", 8).chem("starch", 6).build());
        register("minecraft:carrot", new Formula.Builder().chem("water", 10).chem("fructose", 2).chem("carotene", 2).build());
        register("minecraft:cactus", new Formula.Builder().chem("water", 12).chem("cellulose", 2).build());
        register("minecraft:bamboo", new Formula.Builder().chem("cellulose", 0.5f).chem("silicon_dioxide", 0.25).build());
        register("minecraft:melon_slice", new Formula.Builder().chem("water", 15).chem("fructose", 1).chem("lycopene", 1).build());
        register("minecraft:pumpkin", new Formula.Builder().chem("water", 10).chem("starch", 4).chem("carotene", 2).build());
        register("minecraft:cocoa_beans", new Formula.Builder().chem("caffeine", 2).chem("cellulose", 4).chem("fructose", 2).build());
        register("minecraft:paper", new Formula.Builder().chem("cellulose", 3).build());
        register("minecraft:sweet_berries", new Formula.Builder().chem("water", 5).chem("fructose", 2).chem("citric_acid", 1).build());

        // Ores
        //// Iron
        register("minecraft:raw_iron", new Formula.Builder().chem("iron", 8).chem("oxygen", 2).build());
        // Nugget, ingot and block amounts follow the nine-to-one crafting steps: 1, 9 and 81 iron.
        register("minecraft:iron_nugget", new Formula.Builder().chem("iron", 1).build());
        register("minecraft:iron_ingot", new Formula.Builder().chem("iron", 9).build());
        register("minecraft:iron_block", new Formula.Builder().chem("iron", 81).build());

        //// Gold
        register("minecraft:raw_gold", new Formula.Builder().chem("gold", 8).build());
        register("minecraft:gold_nugget", new Formula.Builder().chem("gold", 1).build());
        register("minecraft:gold_ingot", new Formula.Builder().chem("gold", 9).build());
        register("minecraft:gold_block", new Formula.Builder().chem("gold", 81).build());

        register("minecraft:clay_ball", new Formula.Builder().chem("aluminum", 2).chem("silicon", 2).chem("oxygen", 5).chem("hydroxide", 4).build());
        // One clay block is four clay balls, so after flattening it carries 8 aluminum, 8 silicon,
        // 20 oxygen and 16 hydroxide.
        register("minecraft:clay", new Formula.Builder().item("clay_ball", 4).build());

        // Ground
        register("minecraft:dirt", new Formula.Builder().chem("silicon_dioxide", 4).chem("aluminum_oxide", 1).chem("rust", 1).build());
        // Item and chem entries can be mixed; flattening keeps the chemical part as it is and
        // expands only the dirt reference.
        register("minecraft:grass_block", new Formula.Builder().item("dirt", 1).chem("chlorophyll", 1).build());
        register("minecraft:podzol", new Formula.Builder().item("dirt", 1).chem("tannic_acid", 1).build());
        register("minecraft:mycelium", new Formula.Builder().item("dirt", 1).chem("glucose", 1).build());

        register("minecraft:sand", new Formula.Builder().chem("silicon_dioxide", 8).build());
        register("minecraft:red_sand", new Formula.Builder().chem("silicon_dioxide", 7).chem("rust", 1).build());
        register("minecraft:gravel", new Formula.Builder().chem("silicon_dioxide", 4).chem("calcium_carbonate", 2).build());

        // Stone
        register("minecraft:stone", new Formula.Builder().chem("silicon_dioxide", 5).chem("calcium_carbonate", 3).build());
        register("minecraft:cobblestone", new Formula.Builder().chem("silicon_dioxide", 5).chem("calcium_carbonate", 3).build());
        register("minecraft:diorite", new Formula.Builder().chem("silicon_dioxide", 3).chem("potassium_feldspar", 3).chem("magnesium_carbonate", 2).build());
        register("minecraft:andesite", new Formula.Builder().chem("iron_carbonate", 1).chem("magnesium_carbonate", 2).build());
        register("minecraft:granite", new Formula.Builder().chem("potassium_feldspar", 5).chem("silicon_dioxide", 2).chem("iron_carbonate", 1).build());

        register("minecraft:cobbled_deepslate", new Formula.Builder().chem("silicon_dioxide", 4).chem("rust", 2).chem("carbon", 2).build());
        register("minecraft:deepslate", new Formula.Builder().chem("silicon_dioxide", 4).chem("rust", 2).chem("carbon", 2).build());
        register("minecraft:calcite", new Formula.Builder().chem("calcium_carbonate", 8).build());
        register("minecraft:tuff", new Formula.Builder().chem("silicon_dioxide", 3).chem("calcium_oxide", 2).chem("aluminum_oxide", 2).build());
        register("minecraft:obsidian", new Formula.Builder().chem("silicon_dioxide", 10).chem("magnesium_oxide", 2).chem("rust", 2).build());

        // References sand, so after flattening sandstone carries 32 silicon dioxide.
        register("minecraft:sandstone", new Formula.Builder().item("sand", 4).build());
        register("minecraft:red_sandstone", new Formula.Builder().item("red_sand", 4).build());

        register("minecraft:quartz_block", new Formula.Builder().chem("silicon_dioxide", 12).build());
        register("minecraft:quartz", new Formula.Builder().chem("silicon_dioxide", 3).build());

        register("minecraft:netherrack", new Formula.Builder().chem("silicon_dioxide", 2).chem("sulfur", 4).chem("rust", 2).build());
        register("minecraft:soul_sand", new Formula.Builder().chem("silicon_dioxide", 4).chem("phosphorus", 2).chem("carbon", 2).build());
        register("minecraft:magma_block", new Formula.Builder().item("netherrack", 1).chem("sulfur", 4).build());
        register("minecraft:basalt", new Formula.Builder().chem("silicon_dioxide", 4).chem("calcium_oxide", 2).chem("magnesium_oxide", 2).build());
        register("minecraft:blackstone", new Formula.Builder().chem("silicon_dioxide", 4).chem("rust", 3).chem("carbon", 1).build());

        register("minecraft:amethyst_shard", new Formula.Builder().chem("silicon_dioxide", 4).chem("manganese", 1).build());

        // Niche
        register("minecraft:glowstone_dust", new Formula.Builder().chem("phosphorus", 4).chem("gold", 1).build());
        register("minecraft:flint", new Formula.Builder().chem("silicon_dioxide", 6).chem("carbon", 1).build());
        register("minecraft:ice", new Formula.Builder().chem("water", 16).build());

        // Miscellaneous
        /// Wood
        register("minecraft:oak_planks", new Formula.Builder().chem("cellulose",2, "lignin", 1.0f, "tannic_acid", 0.25f).build());
        register("minecraft:spruce_planks", new Formula.Builder().chem("cellulose",2, "lignin", 1.0f, "benzene", 0.25f).build());
        register("minecraft:birch_planks", new Formula.Builder().chem("cellulose",2, "lignin", 1.0f, "calcium_carbonate", 0.25f).build());
        register("minecraft:jungle_planks", new Formula.Builder().chem("cellulose",2, "lignin", 1.0f, "isoprene", 0.5f, "quinine", 0.25f).build());
        register("minecraft:acacia_planks", new Formula.Builder().chem("cellulose",2, "lignin", 1.0f, "catechin", 0.5f, "dimethyltryptamine", 0.25f).build());
        register("minecraft:dark_oak_planks", new Formula.Builder().chem("cellulose",2, "lignin", 1.0f, "high_tannic_acid", 0.5f).build());
        register("minecraft:cherry_planks", new Formula.Builder().chem("cellulose",2, "lignin", 1.0f, "pelargonidin", 0.5f).build());
        register("minecraft:mangrove_planks", new Formula.Builder().chem("cellulose",2, "lignin", 1.0f, "saponin", 0.5f, "quinine", 0.25f).build());
        register("minecraft:book", new Formula.Builder().item("paper", 3).item("leather", 1).build());
        register("minecraft:oak_log", new Formula.Builder().chem("cellulose",8, "lignin", 4.0f, "tannic_acid", 1.0f).build());
        register("minecraft:spruce_log", new Formula.Builder().item("spruce_planks", 4).build());
        register("minecraft:birch_log", new Formula.Builder().item("birch_planks", 4).build());
        register("minecraft:jungle_log", new Formula.Builder().item("jungle_planks", 4).build());
        register("minecraft:acacia_log", new Formula.Builder().item("acacia_planks", 4).build());
        register("minecraft:dark_oak_log", new Formula.Builder().item("dark_oak_planks", 4).build());
        register("minecraft:cherry_log", new Formula.Builder().item("cherry_planks", 4).build());
        register("minecraft:mangrove_log", new Formula.Builder().item("mangrove_planks", 4).build());

        register("minecraft:copper_nugget", new Formula.Builder().chem("copper", 1).build());
        register("minecraft:copper_ingot", new Formula.Builder().chem("copper", 9).build());
        register("minecraft:copper_block", new Formula.Builder().chem("copper", 81).build());

        register("minecraft:netherite_scrap", new Formula.Builder().chem("carbon", 4).build());
        // After flattening, 4 scrap and 4 gold ingots give 16 carbon and 36 gold.
        register("minecraft:netherite_ingot", new Formula.Builder().item("netherite_scrap", 4).item("gold_ingot", 4).build());

        register("minecraft:coal", new Formula.Builder().chem("graphite", 8).chem("sulfur", 1).build());
        register("minecraft:charcoal", new Formula.Builder().chem("carbon", 8).build());
        register("minecraft:diamond", new Formula.Builder().chem("graphite", 64).build());

        register("minecraft:emerald", new Formula.Builder().chem("aluminum_oxide", 2).chem("silicon_dioxide", 6).build());
        register("minecraft:lapis_lazuli", new Formula.Builder().chem("cobalt_aluminate", 4).chem("sodium_silicate", 2).build());
        register("minecraft:redstone", new Formula.Builder().chem("rust", 2).chem("copper", 2).chem("phosphorus", 2).build());

        register("minecraft:bone", new Formula.Builder().chem("calcium_phosphate", 8).chem("collagen", 2).build());
        register("minecraft:bone_meal", new Formula.Builder().item("bone", 1).build());
        register("minecraft:white_wool", new Formula.Builder().chem("keratin", 8).build());
        register("minecraft:leather", new Formula.Builder().chem("collagen", 6).chem("keratin", 2).build());
        register("minecraft:egg", new Formula.Builder().chem("calcium_carbonate", 4).chem("albumin", 4).build());
        register("minecraft:honey_bottle", new Formula.Builder().chem("fructose", 6).chem("glucose", 6).chem("water", 2).build());
        register("minecraft:string", new Formula.Builder().chem("keratin", 4).build());

        register("minecraft:gunpowder", new Formula.Builder().chem("potassium_nitrate", 3).chem("sulfur", 1).chem("carbon", 1).build());
        register("minecraft:blaze_powder", new Formula.Builder().chem("sulfur", 4).chem("magnesium", 2).build());
        register("minecraft:ender_pearl", new Formula.Builder().chem("silver_oxide", 2).chem("silicon_dioxide", 4).build());
        register("minecraft:slime_ball", new Formula.Builder().chem("water",6).chem("acetate", 4).build());
        register("minecraft:rotten_flesh", new Formula.Builder().chem("water", 4).chem("urea", 2).chem("ammonia", 2).build());

        register("minecraft:glass", new Formula.Builder().chem("silicon_dioxide", 4).build());
        register("minecraft:brick", new Formula.Builder().item("clay_ball",1).build());
        register("minecraft:bricks", new Formula.Builder().item("brick", 4).build());
        register("minecraft:terracotta", new Formula.Builder().item("clay", 1).chem("rust", 1).build());

        register("minecraft:bucket", new Formula.Builder().item("iron_ingot", 3).build());
        register("minecraft:tnt", new Formula.Builder().item("gunpowder", 5).item("sand", 1).build());
        // Fractional item amounts are allowed: a quarter stick and a quarter coal flatten to 0.25
        // cellulose, 0.125 lignin, 2 graphite and 0.25 sulfur.
        register("minecraft:torch", new Formula.Builder().item("stick", 0.25f).item("coal", 0.25f).build());
        // References torch, which itself references stick and coal, so flattening recurses two
        // levels through resolveFormulaDeep and resolveItem.
        register("minecraft:lantern", new Formula.Builder().item("iron_nugget", 8).item("torch",1).build());

        /// Nether
        register("minecraft:nether_brick", new Formula.Builder().chem("silicon_dioxide", 2).chem("sulfur", 1).chem("rust", 1).build());
        register("minecraft:nether_bricks", new Formula.Builder().item("nether_brick", 4).build());
        register("minecraft:magma_cream", new Formula.Builder().item("slime_ball", 1).item("blaze_powder",1).build());
        register("minecraft:ghast_tear", new Formula.Builder().chem("water", 4).chem("sodium_chloride", 2).chem("silver", 1).build());

        /// End
        register("minecraft:ender_eye", new Formula.Builder().item("ender_pearl", 1).item("blaze_powder", 1).build());
        register("minecraft:end_stone", new Formula.Builder().chem("silicon_dioxide", 6).chem("calcium_carbonate", 4).chem("silver", 1).build());
        register("minecraft:end_stone_bricks", new Formula.Builder().item("end_stone", 4).build());
        register("minecraft:chorus_fruit", new Formula.Builder().chem("water", 8).chem("fructose", 2).chem("silver_oxide", 1).build());
        register("minecraft:popped_chorus_fruit", new Formula.Builder().item("chorus_fruit", 1).build());
        register("minecraft:purpur_block", new Formula.Builder().item("popped_chorus_fruit", 4).build());

        /// Nether Update
        register("minecraft:crying_obsidian", new Formula.Builder().item("obsidian", 1).chem("phosphorus", 2).build());
        register("minecraft:gilded_blackstone", new Formula.Builder().item("blackstone", 1).chem("gold", 2).build());
        // Two levels of references: crying obsidian expands to obsidian plus phosphorus, then the
        // anchor adds 10 more phosphorus on top of six of those.
        register("minecraft:respawn_anchor", new Formula.Builder().item("crying_obsidian", 6).chem("phosphorus", 10).build());
        register("minecraft:ancient_debris", new Formula.Builder().chem("carbon", 16).chem("iron", 4).build());

        // Misc
        register("minecraft:kelp", new Formula.Builder().chem("potassium_iodide", 0.25, "calcium_carbonate", 0.25, "cellulose", 1).build());

        // Create
        register("create:zinc_nugget", new Formula.Builder().chem("zinc", 1).build());
        register("create:zinc_ingot", new Formula.Builder().chem("zinc", 9).build());
        register("create:zinc_block", new Formula.Builder().chem("zinc", 81).build());

        // Create items are named with an explicit namespace, while the two-argument item(...) form
        // is used for the minecraft ids above.
        register("create:andesite_alloy", new Formula.Builder().item("create","zinc_nugget",1).item("andesite", 1).build());
        // The shaft is not among the ids registered above, so flattening cogwheel depends on the
        // shaft's formula coming from elsewhere or being derived from its recipes.
        register("create:cogwheel", new Formula.Builder().item("create","shaft", 1).item("stick", 2).build());
        register("create:large_cogwheel", new Formula.Builder().item("create","cogwheel", 1).item("stick", 2).build());
        register("create:precision_mechanism", new Formula.Builder().item("create", "golden_sheet", 1).item("create", "cogwheel", 1).item("create", "large_cogwheel", 1).item("iron_nugget", 1).build());

        // Create stones
        register("create:veridium", new Formula.Builder().chem("copper", 2, "silicon_dioxide", 4).build());
        register("create:asurine", new Formula.Builder().chem("zinc", 2, "silicon_dioxide", 4).build());
        register("create:crimsite", new Formula.Builder().chem("iron", 2, "silicon_dioxide", 4).build());
        register("create:ochrum", new Formula.Builder().chem("gold", 2, "silicon_dioxide", 4).build());
        register("create:limestone", new Formula.Builder().chem("calcium", 1, "carbon", 1, "oxygen", 3).build());


        // Still and flowing variants are separate Fluid entries with their own ids, so each needs
        // its own registration.
        registerFluid("minecraft:milk", new Formula.Builder().chem("lactose", 1, "water", 10, "calcium", 1).build());
        registerFluid("minecraft:flowing_milk", new Formula.Builder().chem("lactose", 1, "water", 10, "calcium", 1).build());

        registerFluid("minecraft:water", new Formula.Builder().chem("water", 10).build());
        registerFluid("minecraft:flowing_water", new Formula.Builder().chem("water", 10).build());


        // Lava isn't craftable, it's just flowing
        registerFluid("minecraft:lava", new Formula.Builder().chem("silicon_dioxide", 5, "iron_oxide", 2, "magnesium_oxide", 2, "calcium_oxide", 1, "sodium_oxide", 1).build());
        registerFluid("minecraft:flowing_lava", new Formula.Builder().chem("silicon_dioxide", 5, "iron_oxide", 2, "magnesium_oxide", 2, "calcium_oxide", 1, "sodium_oxide", 1).build());
    }

    /**
     * Skips empty formulas and ids that already hold an item formula, so the first registration
     * for an id is kept. Code that must replace a stored formula, such as flattening, calls
     * formulaRegistry.register directly instead.
     */
    private static void register(String id, Formula formula) {
        if(formula.isEmpty() || formula == Formula.empty()) return;
        if(formulaRegistry.hasItemFormula(id)) return;
        formulaRegistry.register(id, formula);
    }

    /**
     * Unlike register, this does not check for an existing formula before registering.
     */
    private static void registerFluid(String id, Formula formula) {
        if(formula.isEmpty() || formula == Formula.empty()) return;
        formulaRegistry.registerFluid(id, formula);
    }

    /**
     * Same as the String overload, but takes the id from the supplier.
     */
    private static void registerFluid(RegistrySupplier<Fluid> supplier, Formula formula) {
        if(formula.isEmpty() || formula == Formula.empty()) return;
        ResourceLocation id = supplier.getId();

        formulaRegistry.registerFluid(id, formula);
    }

    /**
     * Stores a derived formula only when it is pure chemicals, and through register, so an
     * existing formula is not replaced. resolveItem returns the formula to its caller either way,
     * so a mixed formula is still used by the parent recipe that asked for it.
     */
    private static void registerFormula(Item item, Formula formula) {
        if(formula.isEmpty() || formula == Formula.empty()) return;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);

        if(containsOnlyChemicals(formula)) register(id.toString(), formula);
    }

    /**
     * Fluid counterpart of the item overload: keyed by the fluid's registry id and stored only
     * when pure chemicals.
     */
    private static void registerFormula(Fluid fluid, Formula formula) {
        if(formula.isEmpty() || formula == Formula.empty()) return;
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid);
        if(containsOnlyChemicals(formula)) registerFluid(id.toString(), formula);
    }

    /**
     * Indexes all recipes by output, then runs up to 15 passes. Each pass first flattens stored
     * item-referencing formulas for every registered item, then resolves every indexed item and
     * fluid that still has no formula. It must run after recipes are loaded, and registryAccess is
     * stored first because recipe evaluation reads it.
     */
    public static void generateRecipeFormulas(RecipeManager recipeManager, RegistryAccess registryAccess) {
        // Falls back to the library's registry when init was never called with one.
        if(formulaRegistry == null) formulaRegistry = ModernElements.getInstance().getFormulaRegistry();
        CAFormulaRegistry.registryAccess = registryAccess;

        // Stop if the recipe manager is dead.
        if (recipeManager == null) return;

        // Clear previous session data to prevent leaks across reloads.
        REVERSE_LOOKUP.clear();
        REVERSE_FLUID_LOOKUP.clear();
        // Clearing FAILED lets an id that had no usable recipe on the previous load be tried again
        // after the recipes change.
        FAILED.clear();
        PROCESSING.clear();
        successfulRegistrations = 0;

        // Builds the map REVERSE_LOOKUP: ItemOutput -> List<RecipesThatMakeItem>
        for (RecipeHolder<?> recipeHolder : recipeManager.getRecipes()) {
            Recipe<?> recipe = recipeHolder.value();

            // Skip dissolving and centrifuging recipes
            if(recipe.getType().equals(CARecipeTypeRegistry.DISSOLVING.getType())) continue;
            if(recipe.getType().equals(CARecipeTypeRegistry.CENTRIFUGING.getType())) continue;

            // Every rollable item result and fluid result of a processing recipe is indexed,
            // except outputs that already have a formula.
            if(recipe instanceof ProcessingRecipe<?,?> processingRecipe){
                processingRecipe.getRollableResultsAsItemStacks().forEach(stack -> {
                    // Outputs that already have a formula don't need to be resolved from recipes.
                    if (isAlreadyDefined(stack)) return;

                    // Otherwise, we put it into our resolution to try to figure out other recipes based on logic.
                    addLookup(stack, recipeHolder);
                });
                processingRecipe.getFluidResults().forEach(stack -> {
                    if (isAlreadyDefined(stack)) return;
                    addLookup(stack, recipeHolder);
                });
                continue; // Processing recipe outputs are fully indexed above
            }

            // Just add the one item result
            ItemStack mainOutput = recipe.getResultItem(registryAccess);
            // The already-defined check is not applied here; the pass loop only resolves items
            // whose formula is empty, so an extra entry for a defined item is never used.
            addLookup(mainOutput, recipeHolder);
        }

        // The count covers indexed items only, not fluids.
        LOGGER.info("Starting Formula Resolution for {} potential items", REVERSE_LOOKUP.size());

        // A pass that flattens or derives anything sets changed, so a run ends after the first
        // pass that adds nothing, or after pass 15 at the latest.
        int maxPasses = 15;
        int pass = 0;
        boolean changed = true;

        while (changed && pass < maxPasses) {
            pass++;
            changed = false;
            int startCount = successfulRegistrations;
            int manualUpgrades = 0;

            // Iterate through the static ITEM registry.
            // This catches data-defined formulas (Registry or Data Packs) and flattens them.
            for (Item item : BuiltInRegistries.ITEM) {
                Formula existing = formulaRegistry.get(item);

                // If it has a formula but isn't atomic (pure chemical), try to flatten it.
                if (!existing.isEmpty()
                        && existing != Formula.empty()
                        && !containsOnlyChemicals(existing)) {

                    // Expands each item component through resolveItem; if any component can't be
                    // resolved the result is empty and the stored formula stays as it was.
                    Formula resolved = resolveFormulaDeep(existing, 0);
                    if (!resolved.isEmpty()
                            && resolved != Formula.empty()
                            && containsOnlyChemicals(resolved)) {

                        // Calls the registry directly, bypassing register's existing-formula
                        // check, because the point is to replace the item-referencing formula.
                        // These upgrades are counted in manualUpgrades, not
                        // successfulRegistrations.
                        formulaRegistry.register(item, resolved);
                        manualUpgrades++;
                        changed = true;
                    }
                }
            }

            // Iterate copy of keys to allow safe concurrent modification/checks
            for (Item item : new HashSet<>(REVERSE_LOOKUP.keySet())) {
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);

                // Skip if known failure.
                if (FAILED.contains(id)) continue;

                Formula existing = formulaRegistry.get(item);
                // We only attempt logic resolution if we don't already have a valid formula.
                // (If flattening above found one, we skip logic generation to respect data)
                if (existing.isEmpty()) {
                    // Items already reached as ingredients earlier in this pass are registered by
                    // then and skipped by the isEmpty check above.
                    resolveItem(item, 0);
                }
            }

            for(Fluid fluid : new HashSet<>(REVERSE_FLUID_LOOKUP.keySet())) {
                ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid);

                // Skip if known failure.
                if (FAILED.contains(id)) continue;

                Formula existing = formulaRegistry.getFluid(fluid);
                // The check uses the Fluid lookup while resolveFluid looks the fluid up by id.
                if(existing.isEmpty()) resolveFluid(fluid, 0);
            }

            // We changed if we found new formulas via logic OR we just flattened existing data formulas.
            changed |= (successfulRegistrations > startCount) || (manualUpgrades > 0);
        }

        LOGGER.info("Formula Resolution Complete. Failed: {}, Registered: {}", FAILED.size(), successfulRegistrations);
    }

    /**
     * Checks if the fluid already has a defined formula in the registry
     * @param stack The stack to check if it is already defined.
     * @return True if already defined, false otherwise.
     */
    private static boolean isAlreadyDefined(FluidStack stack) {
        // An empty stack counts as defined, so empty outputs never reach the lookup.
        if(stack.isEmpty()) return true;
        var exists = formulaRegistry.getFluid(stack.getFluid());
        return !exists.isEmpty() && exists != Formula.empty();
    }

    /**
     * Checks if the item already has a defined formula in the registry.
     * @param stack The stack to check if it is already defined.
     * @return True if already defined, false otherwise.
     */
    private static boolean isAlreadyDefined(ItemStack stack) {
        // Same rule for items: an empty stack counts as defined and is never indexed.
        if(stack.isEmpty()) return true;
        var exists = formulaRegistry.get(stack.getItem());
        return !exists.isEmpty() && exists != Formula.empty();
    }

    /**
     * Adds the ItemStack to the reverse lookup, unless it is empty or blacklisted
     * @param stack The output of the recipe
     * @param recipeHolder The recipe to process
     */
    private static void addLookup(ItemStack stack, RecipeHolder<?> recipeHolder) {
        if(stack.isEmpty()) return;
        Item output = stack.getItem();
        if (ITEM_BLACKLIST.contains(output)) return;

        // The list is created on first use; repeated outputs append the same recipe again.
        REVERSE_LOOKUP.computeIfAbsent(output, k -> new ArrayList<>()).add(recipeHolder);
    }

    /**
     * Adds the FluidStack to the reverse lookup, unless it is empty or blacklisted
     * @param stack The output of the recipe
     * @param recipeHolder The recipe to process
     */
    private static void addLookup(FluidStack stack, RecipeHolder<?> recipeHolder) {
        if(stack.isEmpty()) return;
        Fluid output = stack.getFluid();
        if (FLUID_BLACKLIST.contains(output)) return;

        REVERSE_FLUID_LOOKUP.computeIfAbsent(output, k -> new ArrayList<>()).add(recipeHolder);
    }

    /**
     * Resolves the formula for an item, whether there is one defined or it needs to be created from a recipe
     * @param output The target to resolve
     * @param depth Safety valve to return if we go too deep.
     * @return A new formula representing the required output.
     */
    private static Formula resolveItem(Item output, int depth) {
        // Returns empty without adding the item to FAILED, so it can still be resolved later from
        // a shallower start. Depth rises by one per recipe level and by two when going through a
        // flattening step.
        if(depth > 32) {
            LOGGER.warn("Resolution depth limit reached for: {}", BuiltInRegistries.ITEM.getKey(output));
            return new Formula();
        }
        ResourceLocation itemID = BuiltInRegistries.ITEM.getKey(output);

        // If an item has a formula, we should use it regardless of what recipes exist for it.
        Formula existing = formulaRegistry.get(output);
        if(!existing.isEmpty()) {
            // A copy is returned because callers such as resolveFormulaDeep scale the result they
            // receive.
            if(containsOnlyChemicals(existing)) return existing.copy();

            // The formula still references items, so try to break those down into chemicals
            Formula deep = resolveFormulaDeep(existing, depth + 1);
            if(!deep.isEmpty() && containsOnlyChemicals(deep)) {
                // Registered directly so the flattened formula replaces the stored
                // item-referencing one.
                formulaRegistry.register(itemID, deep);
                return deep;
            }

            // If flattening fails, a copy of the item-referencing formula is returned and the item
            // is not marked as failed.
            return existing.copy();
        }

        // If we are currently calculating this item up the stack, or know it failed, return empty.
        if(FAILED.contains(itemID)) return Formula.empty();
        // Both checks come after the existing-formula check, so an item with a stored formula is
        // returned even while it is in progress.
        if(PROCESSING.contains(itemID)) return Formula.empty();

        List<RecipeHolder<?>> holders = REVERSE_LOOKUP.get(output);

        // If no recipes exist (and no manual formula existed above), this is a dead end.
        if (holders == null || holders.isEmpty()) {
            logResolutionFailure(itemID);
            FAILED.add(itemID);
            return Formula.empty();
        }

        // Push this item to the resolution stack so children know who their parent is
        RESOLUTION_STACK.push(itemID);
        // Marked before any recursion so a recipe that loops back to this item gets an empty
        // result instead of recursing again.
        PROCESSING.add(itemID);

        // Attempt to generate a formula for every recipe that makes this item.
        Formula bestFormula = Formula.empty();

        for (RecipeHolder<?> holder : holders) {
            // Generate a hypothetical formula from the recipe ingredients
            Formula recipeFormula = generateFormulaFromRecipe(holder.value(), depth);

            // The formula with the lowest positive molecular weight wins
            if (!recipeFormula.isEmpty() && recipeFormula != Formula.empty()
                    && recipeFormula.getMolecularWeight() > 0) {
                // For example, recipes giving weights 40 and 25 leave the 25 one; a recipe whose
                // formula weighs zero or less is ignored.
                if (bestFormula.isEmpty() || recipeFormula.getMolecularWeight() < bestFormula.getMolecularWeight()) {
                    bestFormula = recipeFormula;
                }
            }
        }

        // Undone before registering, so later requests in this pass don't see the item as in
        // progress.
        PROCESSING.remove(itemID);
        RESOLUTION_STACK.pop();

        // Marking the item as failed means neither later passes nor other parent recipes try it
        // again during this run.
        if (bestFormula.isEmpty() || bestFormula == Formula.empty()) {
            logResolutionFailure(itemID);
            FAILED.add(itemID);
            return new Formula();
        } else {
            // Stores the formula only if it is pure chemicals, yet it is returned and counted
            // either way.
            registerFormula(output, bestFormula);

            successfulRegistrations++;
            return bestFormula;
        }
    }

    /**
     * Mirrors resolveItem with a depth cap of 16 and no log at the cap. A stored mixed formula
     * that flattens is returned without being registered, and one that doesn't flatten falls
     * through to recipe resolution instead of being returned.
     */
    private static Formula resolveFluid(Fluid output, int depth) {
        if(depth > 16) return new Formula();
        ResourceLocation fluidID = BuiltInRegistries.FLUID.getKey(output);

        Formula existing = formulaRegistry.getFluid(fluidID);
        if(!existing.isEmpty()) {
            if(containsOnlyChemicals(existing)) return existing.copy();
            Formula deep = resolveFormulaDeep(existing, depth + 1);
            if(!deep.isEmpty()) return deep;
        }

        if(FAILED.contains(fluidID)) return Formula.empty();
        if(PROCESSING.contains(fluidID)) return Formula.empty();

        List<RecipeHolder<?>> holders = REVERSE_FLUID_LOOKUP.get(output);

        if(holders == null || holders.isEmpty()) {
            logResolutionFailure(fluidID);
            FAILED.add(fluidID);
            return Formula.empty();
        }

        RESOLUTION_STACK.push(fluidID);
        PROCESSING.add(fluidID);

        Formula bestFormula = Formula.empty();

        for(RecipeHolder<?> holder : holders) {
            Formula recipeFormula = generateFormulaFromRecipe(holder.value(), depth);
            // Same lightest-formula rule as resolveItem: the lowest positive molecular weight
            // wins.
            if(!recipeFormula.isEmpty() && recipeFormula.getMolecularWeight() > 0) {
                if(bestFormula.isEmpty() || recipeFormula.getMolecularWeight() < bestFormula.getMolecularWeight()) {
                    bestFormula = recipeFormula;
                }
            }
        }

        PROCESSING.remove(fluidID);
        RESOLUTION_STACK.pop();

        // As with items, a fluid with no usable recipe goes into FAILED for the rest of the run.
        if(bestFormula.isEmpty()) {
            logResolutionFailure(fluidID);
            FAILED.add(fluidID);
            return new Formula();
        } else {
            registerFormula(output, bestFormula);

            successfulRegistrations++;
            return bestFormula;
        }

    }

    /**
     * Builds the chemical content of one unit of a recipe's output. Each non-empty ingredient slot
     * contributes a candidate item's formula, then each fluid input contributes its formula scaled
     * by amount, and the total is divided by the output weight. Any ingredient or fluid that can't
     * be resolved makes the whole result empty, so resolveItem moves on to its other recipes.
     */
    private static Formula generateFormulaFromRecipe(Recipe<?> recipe, int depth) {
        Formula formula = new Formula();

        // Handle Ingredients
        var ingredients = recipe.getIngredients();
        for (Ingredient ingredient : ingredients) {
            // Gaps in the recipe grid are skipped.
            if (ingredient.isEmpty()) continue;

            // Every possible item of the ingredient is considered and resolved recursively;
            // chemical items end the search.
            ItemStack[] potentialStacks = ingredient.getItems();
            // Once some candidate has given a formula, later candidates without a stored formula
            // are not resolved through recipes, but a later candidate with a stored formula
            // replaces it.
            Formula bestIngFormula = new Formula();

            for (ItemStack stack : potentialStacks) {
                Item ingItem = stack.getItem();
                Formula existing = formulaRegistry.get(ingItem);
                if(!existing.isEmpty()) {
                    if(containsOnlyChemicals(existing)) bestIngFormula = existing.copy();
                    else {
                        Formula deep = resolveFormulaDeep(existing, depth + 1);
                        if(!deep.isEmpty()) bestIngFormula = deep;
                    }
                }

                // Recipe resolution is tried only while nothing has been found yet and the
                // candidate is not already being resolved higher up.
                if (bestIngFormula.isEmpty() && !PROCESSING.contains(BuiltInRegistries.ITEM.getKey(ingItem))) {
                    Formula found = resolveItem(ingItem, depth + 1);
                    if(!found.isEmpty()) bestIngFormula = found;
                }

                if(ingItem instanceof IChemicalObject) {
                    // A chemical item stands for itself with amount 1, replacing whatever was
                    // found for it; a valid one ends the candidate search.
                    bestIngFormula = new Formula(BuiltInRegistries.ITEM.getKey(ingItem),1);
                    if(bestIngFormula.isValid()) break;
                }
            }
            if(bestIngFormula.isEmpty()) {
                // Second scan over stored formulas only: it takes the first candidate that is pure
                // chemicals or flattens, without recipe resolution.
                for (ItemStack stack : potentialStacks) {
                    Item ingItem = stack.getItem();
                    Formula existing = formulaRegistry.get(ingItem);
                    if(!existing.isEmpty()) {
                        if(containsOnlyChemicals(existing)) {
                            bestIngFormula = existing.copy();
                            break;
                        }
                        Formula resolved = resolveFormulaDeep(existing, depth + 1);
                        if(!resolved.isEmpty()) {
                            bestIngFormula = resolved;
                            break;
                        }
                    }
                }
            }

            // One unresolvable slot rules out the whole recipe.
            if(bestIngFormula.isEmpty()) return new Formula();

            Map<ResourceLocation, Float> chemCount = new HashMap<>();
            for(ChemicalStack chemStack : bestIngFormula.getComponents()) {
                // Amounts of the same chemical within this ingredient are summed before mixing in,
                // and each slot adds its formula once, so three wheat slots add wheat three times.
                chemCount.compute(chemStack.getChemicalItemID(), (a,b) -> b == null ? chemStack.getAmount() : b + chemStack.getAmount());
            }

            chemCount.forEach((key, value) -> formula.mix(new ChemicalStack(key, value)));
        }

        if(recipe instanceof ProcessingRecipe<?,?> processingRecipe) {
            for(SizedFluidIngredient fluidIngredient : processingRecipe.getFluidIngredients()) {
                if(fluidIngredient.getFluids().length == 0) continue;
                // Only the first fluid accepted by the ingredient is used.
                Fluid fluidInput = fluidIngredient.getFluids()[0].getFluid();
                Formula fluidForm = formulaRegistry.getFluid(fluidInput);

                if(fluidForm.isEmpty()) fluidForm = resolveFluid(fluidInput, depth + 1);
                if(!fluidForm.isEmpty()) {
                    // Fluid amounts are counted in units of 25: a 250 mB water input scales the
                    // water formula of 10 by 10, adding 100 water.
                    float amount = fluidIngredient.amount() / 25.0f;
                    Formula scaledFluid = fluidForm.copy();
                    scaledFluid.scale(amount);
                    scaledFluid.getComponents().forEach(formula::mix);
                } else return new Formula();
            }
        }

        if (!formula.isEmpty()) {
            float totalOutputWeight = 0;

            ResourceLocation resultID = null;

            // Handle ProcessingRecipe "Rollable Results" keeping track of total potential output
            if(recipe instanceof ProcessingRecipe<?,?> outputRecipe) {
                for(ProcessingOutput result : outputRecipe.getRollableResults()) {
                    var resultStack = result.getStack();
                    if(resultStack.isEmpty()) continue;

                    if(resultID == null) resultID = BuiltInRegistries.ITEM.getKey(resultStack.getItem());

                    // Chance-weighted: one guaranteed item plus two items at 0.5 chance gives a
                    // weight of 2.
                    totalOutputWeight += result.getStack().getCount() * result.getChance();
                }
                for(FluidStack fluidStack : outputRecipe.getFluidResults()) {
                    if(resultID == null) resultID = BuiltInRegistries.FLUID.getKey(fluidStack.getFluid());
                    // Fluid outputs use the same 25 unit as inputs, so a 500 mB result adds 20.
                    totalOutputWeight += fluidStack.getAmount() / 25.0f;
                }
            }
            // Default result handling
            else {
                ItemStack result = recipe.getResultItem(registryAccess);
                resultID = BuiltInRegistries.ITEM.getKey(result.getItem());
                // A count of zero is treated as 1. A recipe turning one oak log (8 cellulose, 4
                // lignin, 1 tannic acid) into 4 planks has weight 4, giving 2, 1 and 0.25 per
                // plank.
                totalOutputWeight = Math.max(1, result.getCount());
            }

            // Scale the recipe to this output weight so we can get accurate molecular weight and percentages
            return formula.scale(1.0f / Math.max(0.001f, totalOutputWeight));
        }
        // Reached when no ingredient contributed anything, for example a recipe with no
        // ingredients.
        return new Formula();
    }

    // Helper method to visualize failures:
    private static void logResolutionFailure(ResourceLocation missing) {
        // An empty stack means the failure came from a top-level lookup rather than from inside
        // another item's recipe.
        if(RESOLUTION_STACK.isEmpty()) LOGGER.warn("[CreateAlchemy] Root Failure: No formula or recipe for '{}'", missing);
        else {
            ArrayList<String> path = RESOLUTION_STACK.stream().map(ResourceLocation::getPath).collect(Collectors.toCollection(ArrayList::new));
            // The deque streams from the most recent push down, so reversing puts the outermost
            // item first: pushing a then b prints "a -> b".
            Collections.reverse(path);
            String pathString = String.join(" -> ", path);
            LOGGER.warn("[CreateAlchemy] Resolution Gap: {} - > Missing formula for '{}'", pathString, missing);
        }
    }

    /**
     * Chemical components pass through unchanged; each other component is resolved with
     * resolveItem, scaled by its amount and mixed in. A single unresolvable component empties the
     * whole result.
     */
    private static Formula resolveFormulaDeep(Formula existing, int depth) {
        Formula resolved = new Formula();
        for(ChemicalStack stack : existing.getComponents()) {
            Item item = stack.getChemicalItem();
            if(item instanceof IChemicalObject) {
                resolved.mix(stack);
            } else {
                // The +1 here adds to the +1 callers already applied, so each flattening step
                // costs two depth levels.
                Formula sub = resolveItem(item, depth + 1);
                if(!sub.isEmpty()) {
                    sub.scale(stack.getAmount());
                    sub.getComponents().forEach(resolved::mix);
                } else return new Formula();
            }
        }
        return resolved;
    }

    /**
     * True when no component is a chemical item; empty formulas give false.
     */
    private static boolean formulaContainsOnlyItems(Formula formula) {
        if(formula.isEmpty()) return false;
        return formula.getComponents().stream().noneMatch(c -> c.getChemicalItem() instanceof IChemicalObject);
    }

    /**
     * True when every component's item is null or air, meaning every component is a fluid; empty
     * formulas give false.
     */
    private static boolean formulaContainsOnlyFluids(Formula formula) {
        if(formula.isEmpty()) return false;
        return formula.getComponents().stream().noneMatch(c -> c.getChemicalItem() != null && c.getChemicalItem() != Items.AIR);
    }

    /**
     * Pure means every component is a chemical item or a chemical fluid. An empty formula is never
     * pure, so it is never treated as resolved.
     */
    private static boolean containsOnlyChemicals(Formula formula) {
        if(formula.isEmpty()) return false;
        return formula.getComponents().stream().allMatch(c ->
                c.getChemicalItem() instanceof IChemicalObject
                        || c.getChemicalFluid() instanceof IChemicalAttributes
        );
    }

}
