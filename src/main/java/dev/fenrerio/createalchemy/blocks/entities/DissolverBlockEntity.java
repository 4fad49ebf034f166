/*
 * Runs a powered processing machine. It holds a 16-slot item input, a 16-slot item output and a
 * 4000 mB input tank. On the server, while the block is rotating, it polls the dissolving recipes
 * every 10 game ticks, picks one and sets the timer to that recipe's duration. Each tick then
 * lowers the timer in proportion to speed, provided the result tanks, the heat and the speed all
 * check out. At zero, finalizeRecipe consumes the inputs, inserts the item results and fills the
 * tanks stacked above, then searches again at once. canProcess and checkHeat also record a full
 * tank, a missing tank and the heat state; write syncs these so the goggle tooltip can show them.
 */
package dev.fenrerio.createalchemy.blocks.entities;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.item.SmartInventory;
import com.simibubi.create.foundation.utility.CreateLang;

import dev.fenrerio.createalchemy.blocks.DissolverBlock;
import dev.fenrerio.createalchemy.inventories.DissolverInventory;
import dev.fenrerio.createalchemy.libs.CAUtils;
import dev.fenrerio.createalchemy.recipes.DissolverRecipe;
import dev.fenrerio.createalchemy.registries.CARecipeTypeRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.createmod.catnip.theme.Color;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.wrapper.CombinedInvWrapper;

import org.jetbrains.annotations.NotNull;

public class DissolverBlockEntity extends KineticBlockEntity implements IHaveGoggleInformation {
    /**
     * Input and output as one handler, returned by getInventory; built after both inventories
     * exist.
     */
    private final CombinedInvWrapper combinedInventory;

    public SmartFluidTankBehaviour inputTank;
    public SmartInventory inputInventory;
    public SmartInventory outputInventory;

    /**
     * Remaining processing work. A positive value means a recipe is in progress; it is set to the
     * recipe's duration and lowered by a speed-based step each tick.
     */
    public int timer;

    /**
     * Can be null while currentRecipeID is set, as on the server after a load; tick then resolves
     * it from the ID.
     */
    private DissolverRecipe currentRecipe;
    private ResourceLocation currentRecipeID;

    /**
     * Status for the tooltip, set by canProcess and checkHeat and saved in write so the client
     * sees it; isHotEnough starts true so no heat warning shows before the first check.
     */
    private BlockPos fullTankPos = null;
    private BlockPos missingTankPos = null;
    private boolean isHotEnough = true;

    public DissolverBlockEntity(BlockEntityType<?> typeIn, BlockPos pos, BlockState state) {
        super(typeIn, pos, state);
        this.inputInventory = new SmartInventory(16, this, 64, false) {
            // An item type already present may only be stacked into the slot that holds it
            @Override
            public @NotNull ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                for (int i = 0; i < this.getSlots(); i++) {
                    ItemStack inSlot = this.getStackInSlot(i);
                    if (!inSlot.isEmpty() && ItemStack.isSameItem(inSlot, stack)) {
                        if (i == slot) return super.insertItem(slot, stack, simulate);
                        // Example: slot 3 holds iron and iron is offered to slot 5; the whole
                        // stack comes back unchanged, so nothing is inserted.
                        return stack;
                    }
                }
                return super.insertItem(slot, stack, simulate);
            }
        };
        this.outputInventory = new SmartInventory(16, this, 64, true);

        // From outside, the input only accepts items and the output only gives them; internal code
        // opens the output briefly when it inserts results.
        this.inputInventory.forbidExtraction();
        this.outputInventory.forbidInsertion();

        this.combinedInventory = new CombinedInvWrapper(inputInventory, outputInventory);
    }

    /**
     * Consumes one recipe's inputs and produces its outputs, then clears the active recipe. Item
     * space and tank room were checked by canProcess when the recipe was chosen.
     */
    public void finalizeRecipe() {
        if (level == null || currentRecipe == null) return;

        // Each ingredient takes one item from the first slot that matches it, so two identical
        // ingredients take two items, possibly from the same slot.
        for (Ingredient ingredient : currentRecipe.getIngredients()) {
            for (int i = 0; i < inputInventory.getSlots(); i++) {
                ItemStack stack = inputInventory.getStackInSlot(i);
                if (!stack.isEmpty() && ingredient.test(stack)) {
                    stack.shrink(1);
                    // Writes the shrunk stack back through the inventory so the change is
                    // recorded.
                    inputInventory.setStackInSlot(i, stack);
                    break;
                }
            }
        }

        // Every fluid ingredient is drained from the single input tank by its amount.
        currentRecipe.getFluidIngredients()
                .forEach(fluidIngredient -> inputTank.getPrimaryHandler().drain(fluidIngredient.amount(), IFluidHandler.FluidAction.EXECUTE));
        currentRecipe.getRollableResults().forEach(output -> {
            // Insertion into the output is opened only for this internal insert. It must be closed
            // again, or outside handlers could insert. A chance output is rolled each time.
            outputInventory.allowInsertion();
            ItemHandlerHelper.insertItemStacked(outputInventory, output.rollOutput(level.random), false);
            outputInventory.forbidInsertion();
        });

        List<FluidStack> fluidResults = currentRecipe.getFluidResults();

        // Each fluid result goes into the tank stacked at the matching height above
        for (int i = 0; i < fluidResults.size(); i++) {
            // Result 0 goes into the tank one block above, result 1 into the tank two blocks
            // above, and so on. Tanks forbid insertion from outside, so each one is opened only
            // around this fill.
            BlockPos tankPos = worldPosition.above(i + 1);
            BlockEntity entity = level.getBlockEntity(tankPos);
            if (entity instanceof DissolverTankBlockEntity tank) {
                tank.tank.allowInsertion();
                tank.tank.getPrimaryHandler().fill(fluidResults.get(i), IFluidHandler.FluidAction.EXECUTE);
                tank.tank.forbidInsertion();
            }
        }

        // Clears the run and syncs, then searches right away so a next recipe can start without
        // waiting for the 10-tick poll.
        this.currentRecipe = null;
        this.currentRecipeID = null;
        this.timer = 0;
        this.setChanged();
        this.sendData();

        triggerRecipeSearch();
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // One input tank of 4000 mB; extraction is forbidden so outside handlers can only fill it.
        inputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.INPUT, this, 1, 4000, true);
        inputTank.forbidExtraction();
        behaviours.add(inputTank);
    }

    private void triggerRecipeSearch() {
        // Only on the server and only while rotating.
        if (level == null || level.isClientSide || Math.abs(getSpeed()) == 0) return;

        // A read-only view of the input slots and tank fluid that recipe.matches tests against.
        DissolverInventory inv = new DissolverInventory(inputInventory, inputTank.getPrimaryHandler().getFluid());

        // Prefer recipes with higher heat requirements, then those that use fluids
        level.getRecipeManager().getAllRecipesFor(CARecipeTypeRegistry.DISSOLVING.getType())
                .stream()
                .sorted((a, b) -> {
                    DissolverRecipe ra = convert(a.value());
                    DissolverRecipe rb = convert(b.value());
                    // Compares b before a, so a higher heat ordinal sorts first.
                    int heatSort = Integer.compare(rb.getRequiredHeat().ordinal(), ra.getRequiredHeat().ordinal());
                    if (heatSort != 0) return heatSort;
                    // With equal heat, recipes that have fluid ingredients sort ahead of those
                    // without.
                    return Boolean.compare(!rb.getFluidIngredients().isEmpty(), !ra.getFluidIngredients().isEmpty());
                })
                .filter(holder -> {
                    DissolverRecipe recipe = convert(holder.value());
                    if (!recipe.matches(inv, level)) return false;
                    // The hottest match that the burner below can heat; checkHeat keeps the heat
                    // warning shown when none can.
                    return isThermalIntentValid(recipe) && checkHeat(recipe);
                })
                .findFirst()
                .ifPresent(holder -> {
                    DissolverRecipe recipe = convert(holder.value());
                    // canProcess is applied only to the first match. If it fails, nothing starts
                    // on this poll and the next-ranked recipe is not tried.
                    if (canProcess(recipe)) {
                        this.currentRecipeID = holder.id();
                        this.currentRecipe = recipe;
                        // Example: a duration of 200 at speed 64 takes 4 per tick, so it finishes
                        // in 50 ticks.
                        this.timer = currentRecipe.getProcessingDuration();
                        this.setChanged();
                        this.sendData();
                    }
                });
    }

    @Override
    public void tick() {
        super.tick();

        if(level == null || level.isClientSide || Math.abs(getSpeed()) == 0) return;

        if(timer > 0) {
            // read resolves the recipe only on the client, so on the server the saved ID is
            // resolved here.
            if(currentRecipeID != null && currentRecipe == null) {
                level.getRecipeManager().byKey(currentRecipeID).ifPresent(holder -> currentRecipe = convert(holder.value()));
            }
            // An ID that no longer resolves ends the run. checkTanks then fails on the null
            // recipe, and control falls through to the search.
            if(currentRecipe == null) {
                timer = 0;
            }

            // A failed check leaves the timer where it is, but the poll below can still pick a
            // recipe and reset the timer.
            if (checkTanks() && checkHeat(currentRecipe) && checkSpeed()) {
                // The step is speed / 16, truncated, with a minimum of 1: speed 64 gives 4, speed
                // 8 gives 1, and speed 256 gives 16.
                int speedTicks = Math.max(1, (int)Math.abs(getSpeed() / 16f));
                this.timer -= speedTicks;

                // While the run is still going, it returns early and skips the search poll.
                if(timer > 0) return;
                finalizeRecipe();
            }

        }

        // Polls for a new recipe every 10 game ticks; this is also where runs start.
        if ((level.getGameTime() % 10 == 0)) {
            triggerRecipeSearch();
        }
    }

    /**
     * Dry-runs a recipe on copies of the items, the fluid and the output. It is true only if
     * items, fluid, heat, output space and every result tank all fit. On the way it updates the
     * full/missing tank positions and the heat flag, and syncs when they change.
     */
    public boolean canProcess(DissolverRecipe recipe) {
        if (recipe == null || level == null) return false;

        // Copies, so the shrink calls below never touch the real inventory.
        List<ItemStack> virtualItems = new ArrayList<>();
        for(int i = 0; i < inputInventory.getSlots(); i++) {
            virtualItems.add(inputInventory.getStackInSlot(i).copy());
        }

        // Uses the same one-item-per-ingredient rule as finalizeRecipe.
        for (Ingredient ingredient : recipe.getIngredients()) {
            boolean found = false;
            for (ItemStack stack : virtualItems) {
                if (!stack.isEmpty() && ingredient.test(stack)) {
                    stack.shrink(1);
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }

        // All fluid ingredients draw from one copied stack, so two ingredients of 500 mB need 1000
        // mB of a fluid that matches both.
        FluidStack virtualFluid = inputTank.getPrimaryHandler().getFluid().copy();
        for (SizedFluidIngredient fluidIngredient : recipe.getFluidIngredients()) {
            int required = fluidIngredient.amount();
            if (fluidIngredient.test(virtualFluid) && virtualFluid.getAmount() >= required) {
                virtualFluid.shrink(required);
            } else {
                return false;
            }
        }

        if(!checkHeat(recipe)) return false;

        List<ProcessingOutput> rollableResults = recipe.getRollableResults();
        // The results go one after another into a copy of the output, so they must fit together.
        IItemHandler virtualOutput = CAUtils.copyOf(outputInventory);
        for (ProcessingOutput output : rollableResults) {
            // Uses the base stack rather than a rolled one, so chance results are counted at their
            // full size.
            ItemStack stack = output.getStack().copy();
            ItemStack remainder = ItemHandlerHelper.insertItemStacked(virtualOutput, stack, false);
            if (!remainder.isEmpty()) return false;
        }

        List<FluidStack> fluidResults = recipe.getFluidResults();
        // The old positions are kept so that data is sent only when a warning actually changes.
        BlockPos wasFull = this.fullTankPos;
        BlockPos wasMissing = this.missingTankPos;

        // Cleared first, so a passing run also removes earlier warnings.
        this.fullTankPos = null;
        this.missingTankPos = null;

        for (int i = 0; i < fluidResults.size(); i++) {
            BlockPos tankPos = worldPosition.above(i + 1);
            BlockEntity be = level.getBlockEntity(tankPos);
            if (be instanceof DissolverTankBlockEntity tank) {
                tank.tank.allowInsertion();
                // A simulated fill reports how much would fit; insertion is opened around it
                // because the tank blocks it otherwise.
                int filled = tank.tank.getPrimaryHandler().fill(fluidResults.get(i), IFluidHandler.FluidAction.SIMULATE);
                tank.tank.forbidInsertion();
                // Partial room counts as full: a 1000 mB result with 600 mB of space fills 600 and
                // fails.
                if(filled < fluidResults.get(i).getAmount()) {
                    this.fullTankPos = tankPos;
                    if(!Objects.equals(wasFull, this.fullTankPos)) this.sendData();
                    return false;
                }
            } else {
                this.missingTankPos = tankPos;
                if(!Objects.equals(wasMissing, this.missingTankPos)) this.sendData();
                return false;
            }
        }

        // Reached when every tank passed; syncs if an earlier warning has just been cleared.
        if(!Objects.equals(wasFull, this.fullTankPos) || !Objects.equals(wasMissing, this.missingTankPos)) this.sendData();

        return true;
    }

    private boolean checkSpeed() {
        BlockState state = getBlockState();
        if(state.getBlock() instanceof DissolverBlock dissolver) {
            // The absolute speed must reach the block's minimum speed level; any block state that
            // is not a DissolverBlock fails.
            return Math.abs(this.getSpeed()) >= dissolver.getMinimumRequiredSpeedLevel().getSpeedValue();
        }
        return false;
    }

    // A heater below only allows heated recipes; no heater only allows unheated ones
    private boolean isThermalIntentValid(DissolverRecipe recipe) {
        assert level != null;
        BlockPos below = worldPosition.below();
        BlockState belowState = level.getBlockState(below);
        boolean hasHeater = belowState.hasProperty(BlazeBurnerBlock.HEAT_LEVEL);
        HeatCondition heat = recipe.getRequiredHeat();

        if (hasHeater) {
            return heat != HeatCondition.NONE;
        } else {
            return heat == HeatCondition.NONE;
        }
    }

    /**
     * Reports whether the block below gives the heat this recipe needs, and syncs isHotEnough
     * whenever it changes. On the client, or with a null recipe, it returns false and leaves the
     * flag as it was.
     */
    private boolean checkHeat(DissolverRecipe recipe) {
        if (this.level == null || this.level.isClientSide() || recipe == null) return false;

        BlockPos below = worldPosition.below();
        BlockState belowState = level.getBlockState(below);

        BlazeBurnerBlock.HeatLevel currentHeat = BlazeBurnerBlock.HeatLevel.NONE;
        if (belowState.hasProperty(BlazeBurnerBlock.HEAT_LEVEL)) {
            currentHeat = BlazeBurnerBlock.getHeatLevelOf(belowState);
        }

        HeatCondition recipeRequirement = recipe.getRequiredHeat();
        boolean canCraft;

        if (recipeRequirement == HeatCondition.NONE) {
            // Unheated recipes run with no heater or with a smouldering one.
            canCraft = (currentHeat == BlazeBurnerBlock.HeatLevel.NONE) ||
                    (currentHeat == BlazeBurnerBlock.HeatLevel.SMOULDERING);
        } else {
            canCraft = recipeRequirement.testBlazeBurner(currentHeat);
        }

        if (canCraft != this.isHotEnough) {
            this.isHotEnough = canCraft;
            this.sendData();
        }

        return canCraft;
    }

    /**
     * Checks only that a tank block entity stands at each result height, not that it has room;
     * room is checked in canProcess.
     */
    private boolean checkTanks() {
        if(level == null || level.isClientSide || currentRecipe == null) return false;

        for(int i = 0; i < currentRecipe.getFluidResults().size(); i++) {
            BlockEntity entity = level.getBlockEntity(getBlockPos().above(i+1));
            if(!(entity instanceof DissolverTankBlockEntity)) {
                return false;
            }
        }

        return true;
    }

    public CombinedInvWrapper getInventory() {
        return combinedInventory;
    }

    /**
     * Adds the kinetic lines, then a spacer, the active recipe, a contents header, the input items
     * and fluid, and the tank and heat warnings.
     */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        boolean added = super.addToGoggleTooltip(tooltip, isPlayerSneaking);

        if(added) tooltip.add(Component.literal(" "));

        if (currentRecipe != null) {
            // In this class currentRecipe is only set alongside an ID, so the ID is present here.
            tooltip.add(Component.literal("Target: " + currentRecipeID.getPath()).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.literal("Active Duration: " + currentRecipe.getProcessingDuration() + " ticks").withStyle(ChatFormatting.AQUA));
            tooltip.add(Component.literal("Current Timer: " + this.timer).withStyle(ChatFormatting.YELLOW));
            tooltip.add(Component.literal(" "));
        }

        // The header is added every time and removed at the end if nothing follows it.
        CreateLang.translate("gui.goggles.dissolver.contents").forGoggles(tooltip);

        boolean isEmpty = true;

        for (int i = 0; i < inputInventory.getSlots(); i++) {
            ItemStack stack = inputInventory.getStackInSlot(i);
            if (!stack.isEmpty()) {
                CreateLang.text("")
                        .add(Component.translatable(stack.getDescriptionId()).withStyle(ChatFormatting.GRAY))
                        .add(CreateLang.text(" x" + stack.getCount()).style(ChatFormatting.GREEN))
                        .forGoggles(tooltip, 1);
                isEmpty = false;
            }
        }

        FluidStack fluid = inputTank.getPrimaryHandler().getFluid();
        if (!fluid.isEmpty()) {
            CreateLang.text("")
                    .add(CreateLang.fluidName(fluid)
                            .add(CreateLang.text(" "))
                            .style(ChatFormatting.GRAY)
                            .add(CreateLang.number(fluid.getAmount())
                                    .add(CreateLang.translate("generic.unit.millibuckets"))
                                    .style(ChatFormatting.BLUE)))
                    .forGoggles(tooltip, 1);
            isEmpty = false;
        }

        if(fullTankPos != null) {
            CreateLang.translate("gui.goggles.disolver_tank.full")
                    .add(CreateLang.text(": "))
                    .style(ChatFormatting.RED)
                    .add(CreateLang.text(fullTankPos.toShortString()).style(ChatFormatting.DARK_RED))
                    .forGoggles(tooltip);
            isEmpty = false;
        }

        if (missingTankPos != null) {
            CreateLang.text("")
                    .add(CreateLang.translate("gui.goggles.disolver_tank.missing")
                            .add(CreateLang.text(": "))
                            .style(ChatFormatting.RED)
                            .add(CreateLang.text(missingTankPos.toShortString()).style(ChatFormatting.DARK_RED)))
                    .forGoggles(tooltip);
            isEmpty = false;
        }

        if (!isHotEnough) {
            CreateLang.translate("gui.goggles.disolver.heat").color(new Color(255, 128, 0)).forGoggles(tooltip);
            isEmpty = false;
        }

        // Drop the contents header, and the spacer if one was added, when there is nothing to show
        if (isEmpty) {
            // The first removal takes the header, which is last when nothing was listed.
            tooltip.removeLast();
            if (added) tooltip.removeLast();
        }

        return added || !isEmpty;
    }

    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);

        compound.putInt("Timer", timer);
        // The recipe is stored by ID only, also before a load has resolved it; read resolves it
        // again.
        if(currentRecipeID != null) {
            compound.putString("Recipe", currentRecipeID.toString());
        }

        compound.put("InputInventory", inputInventory.serializeNBT(registries));
        compound.put("OutputInventory", outputInventory.serializeNBT(registries));

        if(fullTankPos != null) {
            compound.putLong("FullTank", fullTankPos.asLong());
        }
        if(missingTankPos != null) {
            compound.putLong("MissingTank", missingTankPos.asLong());
        }

        compound.putBoolean("HotEnough", isHotEnough);

        inputTank.write(compound, registries, clientPacket);
    }


    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);

        // Missing keys read as 0 or false, so an old save without "HotEnough" shows the heat
        // warning until the next check.
        this.timer = compound.getInt("Timer");
        if(compound.contains("Recipe")) {
            this.currentRecipeID = ResourceLocation.parse(compound.getString("Recipe"));
            if(level != null && level.isClientSide) {
                // Resolved here only on the client; on the server, tick resolves it from the ID.
                level.getRecipeManager().byKey(currentRecipeID).ifPresent(holder -> this.currentRecipe = convert(holder.value()));
            }
        } else {
            this.currentRecipeID = null;
            this.currentRecipe = null;
        }

        if (compound.contains("InputInventory")) {
            inputInventory.deserializeNBT(registries, compound.getCompound("InputInventory"));
        }

        if (compound.contains("OutputInventory")) {
            outputInventory.deserializeNBT(registries, compound.getCompound("OutputInventory"));
        }

        if(compound.contains("FullTank")) {
            this.fullTankPos = BlockPos.of(compound.getLong("FullTank"));
        } else this.fullTankPos = null;

        if (compound.contains("MissingTank")) {
            this.missingTankPos = BlockPos.of(compound.getLong("MissingTank"));
        } else this.missingTankPos = null;

        this.isHotEnough = compound.getBoolean("HotEnough");

        inputTank.read(compound, registries, clientPacket);
    }

    /**
     * Unchecked cast; a recipe of another type throws ClassCastException.
     */
    public static DissolverRecipe convert(Recipe<?> recipe) {
        return (DissolverRecipe) recipe;
    }
}
