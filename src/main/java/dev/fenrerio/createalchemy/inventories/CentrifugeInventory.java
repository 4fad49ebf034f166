/*
 * Adapts a machine's item handler and one fluid stack into a recipe input, so recipes can read
 * slots by index and the fluid beside them.
 */
package dev.fenrerio.createalchemy.inventories;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

public record CentrifugeInventory(IItemHandler itemHandler, FluidStack fluid) implements RecipeInput {
    /**
     * Reads straight from the handler, so it sees the slot as it is at call time.
     */
    @Override
    public @NotNull ItemStack getItem(int i) {
        return itemHandler.getStackInSlot(i);
    }

    @Override
    public int size() {
        return itemHandler.getSlots();
    }

    public FluidStack getFluid(){
        return fluid;
    }
}
