/*
 * Holds the fluid results stacked above a dissolver: one 10000 mB output tank that outside
 * handlers cannot fill, which DissolverBlockEntity opens only around its own fills. The goggle
 * tooltip shows the fluid and amount, plus a warning when the tank is full.
 */
package dev.fenrerio.createalchemy.blocks.entities;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.utility.CreateLang;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

public class DissolverTankBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    protected SmartFluidTankBehaviour tank;

    public DissolverTankBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> list) {
        // One output tank of 10000 mB.
        tank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.OUTPUT, this, 1, 10000, true);
        // Outside insertion stays closed; the dissolver calls allowInsertion and then
        // forbidInsertion around each fill.
        tank.forbidInsertion();
        list.add(tank);
    }

    public SmartFluidTankBehaviour getTank() {
        return tank;
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // An empty tank adds no lines and returns false, so goggles show nothing for it.
        if(!tank.getPrimaryHandler().isEmpty()) {
            FluidStack fluid = tank.getPrimaryHandler().getFluid();

            CreateLang.translate("gui.goggles.disolver_tank.contents").forGoggles(tooltip);

            CreateLang.text("")
                    .add(CreateLang.fluidName(fluid)
                            .add(CreateLang.text(" "))
                            .style(ChatFormatting.GRAY)
                            .add(CreateLang.number(fluid.getAmount())
                                    .add(CreateLang.translate("generic.unit.millibuckets"))
                                    .style(ChatFormatting.BLUE)))
                    .forGoggles(tooltip);

            // Full only when the amount equals the capacity exactly: 9999 of 10000 mB shows no
            // warning.
            if(tank.getPrimaryHandler().getCapacity() == fluid.getAmount()) {
                CreateLang.translate("gui.goggles.disolver_tank.full")
                        .style(ChatFormatting.RED)
                        .forGoggles(tooltip);
            }
            return true;
        }
        return false;
    }
}
