/*
 * Runs a centrifuge on the block at the centre of a multiblock, while blocks whose DIRECTION is
 * not CENTER skip processing and storage and send goggle queries to the centre. While the block
 * spins on the server, tick looks every 10 game ticks for the first centrifuging recipe that
 * matches the input slot and tank. canProcess sizes a batch with calculatePossibleCycles and
 * checks that the outputs fit into copied handlers. The batch fixes its recipe, cycle count and
 * timer, the timer counts down by speed, and finalizeRecipe consumes inputs and inserts rolled
 * outputs. write and read persist this state, and tick looks the recipe up again from its saved
 * ID.
 */
package dev.fenrerio.createalchemy.blocks.entities;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.fluid.CombinedTankWrapper;
import com.simibubi.create.foundation.item.SmartInventory;
import com.simibubi.create.foundation.utility.CreateLang;

import dev.fenrerio.createalchemy.blocks.CentrifugeBlock;
import dev.fenrerio.createalchemy.data.CompassDirection;
import dev.fenrerio.createalchemy.inventories.CentrifugeInventory;
import dev.fenrerio.createalchemy.libs.CAUtils;
import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.registries.CARecipeTypeRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.wrapper.CombinedInvWrapper;

/**
 * Only the centre instance creates its inventories, tanks and wrappers, so on edge instances these
 * fields stay null and callers must check isEdge first.
 */
public class CentrifugeBlockEntity extends KineticBlockEntity implements IHaveGoggleInformation {

    /**
     * Slot 0 is the input slot and slots 1 to 64 are output slots, in the order the handlers are
     * passed; the forbid flags allow insertion only into the input and extraction only from the
     * outputs.
     */
    private CombinedInvWrapper combinedInventory;
    /**
     * The single input tank comes first, followed by the 64 output tanks.
     */
    private CombinedTankWrapper combinedTanks;

    public SmartInventory inputInventory;
    public SmartInventory outputInventory;

    public SmartFluidTankBehaviour inputTank;
    public SmartFluidTankBehaviour outputTank;

    /**
     * Remaining work, which tick lowers by a speed-scaled step; zero or below means the machine is
     * idle and searching.
     */
    public int timer;
    private CentrifugeRecipe currentRecipe;
    // The cycle count that canProcess checked when the batch started.
    private int currentCycles;

    /**
     * Saved instead of the recipe object, so that tick can restore currentRecipe after a load.
     */
    private ResourceLocation currentRecipeID;

    public CentrifugeBlockEntity(BlockEntityType<?> blockEntityTypeIn, BlockPos pos, BlockState state) {
        super(blockEntityTypeIn, pos, state);

        // Edge blocks return here, leaving both inventories and wrappers null.
        if(isEdge()) return;

        // The stack limit of 16 matches the cap in calculatePossibleCycles, so a full slot is at
        // most one batch.
        inputInventory = new SmartInventory(1, this, 16, true);
        outputInventory = new SmartInventory(64, this, 64, false);

        // Both flags only block outside access; finalizeRecipe lifts them briefly to move items
        // itself.
        inputInventory.forbidExtraction();
        outputInventory.forbidInsertion();

        combinedInventory = new CombinedInvWrapper(inputInventory, outputInventory);
        // The tanks were already created by addBehaviours during the super constructor
        combinedTanks = new CombinedTankWrapper(inputTank.getCapability(), outputTank.getCapability());
    }

    public boolean isEdge() {
        return this.getBlockState().getValue(CentrifugeBlock.DIRECTION) != CompassDirection.CENTER;
    }

    /**
     * Runs one batch when the timer runs out, of the cycles checked when it started. Input added
     * since then waits for the next batch.
     */
    private void finalizeRecipe() {
        if(isEdge()) return;
        if(level == null || currentRecipe == null) return;

        // One item is consumed per cycle, so 5 cycles take 5 items from slot 0.
        int amount = currentCycles;

        RandomSource random = level.random;

        // Handle Item Inputs
        inputInventory.allowExtraction();
        inputInventory.extractItem(0, amount, false);
        inputInventory.forbidExtraction();

        // Handle Fluid Inputs
        for(SizedFluidIngredient fluidIngredient : currentRecipe.getFluidIngredients()) {
            // Drains per ingredient times cycles; for example, 250 mB over 4 cycles drains 1000
            // mB.
            inputTank.getPrimaryHandler().drain(fluidIngredient.amount() * amount, IFluidHandler.FluidAction.EXECUTE);
        }

        // Handle Item Outputs
        outputInventory.allowInsertion();
        // Each cycle rolls every output separately, so a chance output over 4 cycles can yield
        // anywhere from none to 4 results.
        for(int i = 0; i < amount; i++) {
            currentRecipe.getRollableResults().forEach(output -> {
                ItemStack result = output.rollOutput(random);
                // Empty rolls are skipped; canProcess checked room for the unrolled stacks when
                // the batch started.
                if(!result.isEmpty()) ItemHandlerHelper.insertItemStacked(outputInventory, result, false);
            });
        }
        outputInventory.forbidInsertion();

        // Handle Fluid Outputs
        outputTank.allowInsertion();
        for(FluidStack fluidResult : currentRecipe.getFluidResults()) {
            FluidStack multipliedFluid = fluidResult.copy();
            // The copy keeps the recipe's own stack unchanged while its amount is scaled by
            // cycles.
            multipliedFluid.setAmount(fluidResult.getAmount() * amount);
            outputTank.getCapability().fill(multipliedFluid, IFluidHandler.FluidAction.EXECUTE);
        }
        outputTank.forbidInsertion();

        // Clearing the recipe and timer sends tick back to the search branch on the next spinning
        // tick.
        currentRecipe = null;
        currentRecipeID = null;
        timer = 0;
        setChanged();
        sendData();
    }



    @Override
    public void addBehaviours(List<BlockEntityBehaviour> list) {
        if(isEdge()) return;

        // A single 4000 mB tank that only accepts fluid from outside.
        inputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.INPUT, this, 1, 4000, true);
        inputTank.forbidExtraction();
        list.add(inputTank);

        // 64 output tanks of 10000 mB each, which can only be drained from outside.
        outputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.OUTPUT, this, 64, 10000, true);
        outputTank.forbidInsertion();
        list.add(outputTank);
    }


    @Override
    public void tick() {
        if(isEdge()) return;

        super.tick();

        // On the client, or while stopped, the timer stays frozen and no recipe is searched.
        if(level == null || level.isClientSide || Math.abs(getSpeed()) == 0f) return;

        if (timer > 0) {

            // After a load only the ID is known, so the recipe manager resolves it here.
            if(currentRecipeID != null && currentRecipe == null) {
                level.getRecipeManager().byKey(currentRecipeID).ifPresent(r -> currentRecipe = (CentrifugeRecipe) r.value());
            }
            // If the ID no longer resolves, the timer falls to zero or below, finalizeRecipe
            // returns early with no recipe, and the next tick searches again.
            if (currentRecipe == null) {
                timer = 0;
            }
            // Speed 64 gives a step of 4, so a 200-tick recipe finishes in 50 ticks; speeds below
            // 32 still step by 1.
            int speedTicks = Math.max(1, (int) Math.abs(getSpeed() / 16f));
            timer -= speedTicks;
            if (timer <= 0) {
                finalizeRecipe();
            }
            return;
        }

        // While idle, recipes are searched only once every 10 game ticks.
        if (level.getGameTime() % 10 != 0) {
            return;
        }
        // A matching view of the input slot and the primary input fluid, used by the recipes'
        // matches test.
        CentrifugeInventory inv = new CentrifugeInventory(inputInventory, inputTank.getPrimaryHandler().getFluid());

        level.getRecipeManager().getAllRecipesFor(CARecipeTypeRegistry.CENTRIFUGING.getType()).stream()
            .filter(r -> r.value().matches(inv, level))
            .findFirst()
            .ifPresent(holder -> {
                // The holder is typed by the recipe manager, so the value is cast through Recipe
                // to reach the centrifuge type.
                CentrifugeRecipe recipe = (CentrifugeRecipe) (Recipe<?>) holder.value();
                if (canProcess(recipe)) {
                    currentRecipeID = holder.id();
                    currentRecipe = recipe;
                    // The cycle count is fixed here and is not checked again when the batch ends.
                    currentCycles = calculatePossibleCycles(recipe);
                    timer = currentRecipe.getProcessingDuration();
                }
            });
    }

    /**
     * Returns how many batches the inputs allow, from 0 to 16. With no item ingredient the item
     * limit stays 16, and with no fluid ingredient the fluid limit does too. For example, 3 items
     * with 1000 mB against a 500 mB requirement gives min(3, 2) = 2.
     */
    public int calculatePossibleCycles(CentrifugeRecipe recipe) {
        if(isEdge()) return 0;

        int itemCycles = 16;
        int fluidCycles = 16;

        // Check Items
        if(!recipe.getIngredients().isEmpty()) {
            ItemStack inputStack = inputInventory.getStackInSlot(0);
            // Only the first item ingredient is checked against slot 0; a missing or mismatched
            // item gives 0.
            if(!inputStack.isEmpty() && recipe.getIngredients().getFirst().test(inputStack)){
                itemCycles = Math.min(inputStack.getCount(), 16);
            } else {
                itemCycles = 0;
            }
        }

        // Check Fluids
        if(!recipe.getFluidIngredients().isEmpty()) {
            FluidStack inputFluid = inputTank.getPrimaryHandler().getFluid();
            SizedFluidIngredient fluidReq = recipe.getFluidIngredients().getFirst();
            if(!inputFluid.isEmpty() && fluidReq.test(inputFluid)) {
                // Integer division rounds down, so 900 mB against 250 mB gives 3 cycles.
                fluidCycles = Math.min(inputFluid.getAmount() / fluidReq.amount(), 16);
            } else {
                fluidCycles = 0;
            }
        }

        return Math.min(itemCycles, fluidCycles);
    }


    /**
     * Returns true only when the inputs cover at least one batch and the full outputs for all
     * those cycles fit. On success it also pushes a data sync to clients.
     */
    public boolean canProcess(CentrifugeRecipe recipe) {
        if(isEdge()) return false;

        if (recipe == null || level == null) return false;

        int cycles = calculatePossibleCycles(recipe);
        if(cycles <= 0) return false;

        // Works on copies so the check never changes the real inventory or tank.
        List<ItemStack> virtualItems = new ArrayList<>();
        for (int i = 0; i < inputInventory.getSlots(); i++) {
            virtualItems.add(inputInventory.getStackInSlot(i).copy());
        }

        for (Ingredient ingredient : recipe.getIngredients()) {
            boolean found = false;
            for (ItemStack stack : virtualItems) {
                if (!stack.isEmpty() && ingredient.test(stack)) {
                    // Every matching ingredient takes cycles items from the first matching copy.
                    stack.shrink(cycles);
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }

        FluidStack virtualFluid = inputTank.getPrimaryHandler().getFluid().copy();
        for (SizedFluidIngredient fluidIngredient : recipe.getFluidIngredients()) {
            int required = fluidIngredient.amount() * cycles;
            // Every fluid ingredient must match and have its scaled amount left in the same copied
            // fluid.
            if (fluidIngredient.test(virtualFluid) && virtualFluid.getAmount() >= required) {
                virtualFluid.shrink(required);
            } else {
                return false;
            }
        }
        List<ProcessingOutput> rollableResults = recipe.getRollableResults();

        // The results go one after another into copies of the outputs, so they must fit together.
        IItemHandler virtualOutput = CAUtils.copyOf(outputInventory);
        for(ProcessingOutput output : rollableResults) {
            // Uses the unrolled stack from getStack rather than a roll, so room is checked for the
            // largest result.
            ItemStack stack = output.getStack();
            //noinspection UnstableApiUsage
            stack = stack.copyWithCount(stack.getCount() * cycles);
            ItemStack remainder = ItemHandlerHelper.insertItemStacked(virtualOutput, stack, false);
            if(!remainder.isEmpty()) return false;
        }

        List<FluidStack> fluidResults = recipe.getFluidResults();
        // The copied tanks are filled with EXECUTE, so successive results compete for the same
        // room.
        IFluidHandler virtualTanks = CAUtils.copyOf(outputTank.getCapability());
        for(FluidStack fluidResult : fluidResults) {
            //noinspection UnstableApiUsage
            FluidStack multipliedFluid = fluidResult.copyWithAmount(fluidResult.getAmount() * cycles);
            int filled = virtualTanks.fill(multipliedFluid, IFluidHandler.FluidAction.EXECUTE);
            if(filled < multipliedFluid.getAmount()) return false;
        }
        sendData();

        return true;
    }

    @Override
    public AABB getRenderBoundingBox() {
        if (isEdge()){
            return super.getRenderBoundingBox();
        } else {
            // The centre's box spans two blocks on each horizontal side, so the whole structure
            // renders even when the centre block is off screen.
            return new AABB(worldPosition).inflate(2, 0, 2);
        }
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        CentrifugeBlockEntity center = this;

        if(isEdge()) {
            // An edge finds its centre from its DIRECTION and position and shows the centre's
            // contents instead; a missing centre shows nothing.
            center = (CentrifugeBlockEntity) level.getBlockEntity(getBlockState().getValue(CentrifugeBlock.DIRECTION).getCenter(getBlockPos()));
            if(center == null) return false;
            return center.addToGoggleTooltip(tooltip, isPlayerSneaking);
        }

        // Kinetic info from the base class comes first, and a blank line separates it from the
        // contents.
        boolean added = super.addToGoggleTooltip(tooltip, isPlayerSneaking);

        if(added) tooltip.add(Component.literal(" "));

        CreateLang.translate("gui.goggles.centrifuge.contents.inputs").forGoggles(tooltip);

        boolean isEmpty = true;
        if(!center.inputInventory.isEmpty()) {
            for(int i = 0; i < center.inputInventory.getSlots(); i++) {
                ItemStack stack = center.inputInventory.getStackInSlot(i);
                if(stack.isEmpty()) continue;
                CreateLang.text("")
                    .add(Component.translatable(stack.getDescriptionId()).withStyle(ChatFormatting.GRAY))
                    .add(CreateLang.text(" x" + stack.getCount()).style(ChatFormatting.GREEN))
                    .forGoggles(tooltip, 1);
                isEmpty = false;
            }
        }
        if(!center.inputTank.getPrimaryHandler().isEmpty()) {
            FluidStack fluid = center.inputTank.getPrimaryHandler().getFluid();
            CreateLang.text("")
                .add(CreateLang.fluidName(fluid).add(CreateLang.text(" ")).style(ChatFormatting.GRAY)
                .add(CreateLang.number(fluid.getAmount()).add(CreateLang.translate("generic.unit.millibuckets")).style(ChatFormatting.BLUE)))
                .forGoggles(tooltip);
            isEmpty = false;
        }
        // With no inputs, the inputs header is removed, along with the blank spacer if one was
        // added.
        if(isEmpty) {
            tooltip.removeLast();
            if(added) tooltip.removeLast();
        }

        CreateLang.translate("gui.goggles.centrifuge.contents.outputs").forGoggles(tooltip);
        isEmpty = true;

        // center is this instance here, since edges returned above.
        if(!outputInventory.isEmpty()) {
            for(int i = 0; i < center.outputInventory.getSlots(); i++) {
                ItemStack stack = center.outputInventory.getStackInSlot(i);
                if(stack.isEmpty()) continue;
                CreateLang.text("")
                    .add(Component.translatable(stack.getDescriptionId()).withStyle(ChatFormatting.GRAY))
                    .add(CreateLang.text(" x" + stack.getCount()).style(ChatFormatting.GREEN))
                    .forGoggles(tooltip, 1);
                isEmpty = false;
            }
        }
        if(!center.outputTank.getPrimaryHandler().isEmpty()) {
            FluidStack fluid = center.outputTank.getPrimaryHandler().getFluid();
            CreateLang.text(" ")
                .add(CreateLang.fluidName(fluid).add(CreateLang.text(" ")).style(ChatFormatting.GRAY)
                .add(CreateLang.number(fluid.getAmount()).add(CreateLang.translate("generic.unit.millibuckets")).style(ChatFormatting.BLUE)))
                .forGoggles(tooltip);
            // The red warning is shown only when the primary output tank is exactly at capacity.
            if(center.outputTank.getPrimaryHandler().getCapacity() == fluid.getAmount()) {
                CreateLang.translate("gui.goggles.centrifuge.contents.fluids.output.full")
                    .style(ChatFormatting.RED).forGoggles(tooltip);
            }
            isEmpty = false;
        }
        if(isEmpty) tooltip.removeLast();

        // The centre always reports a tooltip, because the outputs header stays even when the
        // outputs are empty.
        return true;
    }

    @Override
    protected void write(CompoundTag nbt, HolderLookup.Provider provider, boolean clientPacket) {
        // Edges persist nothing, not even the base kinetic data.
        if(isEdge()) return;
        super.write(nbt, provider, clientPacket);

        nbt.putInt("Timer", timer);
        nbt.putInt("Cycles", currentCycles);
        // The ID is saved while a recipe is running, also before a load has looked it up again.
        if(currentRecipeID != null) nbt.putString("Recipe", currentRecipeID.toString());

        nbt.put("InputInventory", inputInventory.serializeNBT(provider));
        nbt.put("OutputInventory", outputInventory.serializeNBT(provider));

        inputTank.write(nbt, provider, clientPacket);
        outputTank.write(nbt, provider, clientPacket);
    }

    @Override
    protected void read(CompoundTag nbt, HolderLookup.Provider provider, boolean clientPacket) {
        if(isEdge()) return;
        super.read(nbt, provider, clientPacket);

        // Missing keys read as 0, so old or empty tags load as idle.
        this.timer = nbt.getInt("Timer");
        this.currentCycles = nbt.getInt("Cycles");
        // Without a Recipe key the field keeps its previous value.
        if(nbt.contains("Recipe")) {
            currentRecipeID = ResourceLocation.parse(nbt.getString("Recipe"));
        }

        if(nbt.contains("InputInventory")) {
            inputInventory.deserializeNBT(provider, nbt.getCompound("InputInventory"));
        }
        if(nbt.contains("OutputInventory")) {
            outputInventory.deserializeNBT(provider, nbt.getCompound("OutputInventory"));
        }

        // Each tank behaviour reads its own keys from the same tag.
        inputTank.read(nbt, provider, clientPacket);
        outputTank.read(nbt, provider, clientPacket);
    }

    /**
     * Null on edge blocks, since only the centre builds the wrapper.
     */
    public CombinedInvWrapper getInventory() {
        return combinedInventory;
    }

    public CombinedTankWrapper getCombinedTanks() {
        return combinedTanks;
    }

}
