/*
 * Holds shared helpers for the machines. They probe neighbouring blocks for fluid or item
 * capabilities and check for a matching small cogwheel. They resolve a chemical definition to its
 * registered item and container item, and work out its matter state at a heat level. They also
 * make detached copies of item and fluid handlers, so output can be tried before it is committed.
 * The capability checks look only on a server level; on any other level they report no connection.
 */
package dev.fenrerio.createalchemy.libs;

import com.simibubi.create.content.kinetics.simpleRelays.CogWheelBlock;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.foundation.fluid.CombinedTankWrapper;

import dev.architectury.registry.registries.RegistrySupplier;
import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.data.CompoundDefinition;
import dev.fenrerio.arrow.modernelements.data.ElementDefinition;
import dev.fenrerio.arrow.modernelements.data.IChemicalDefinition;
import dev.fenrerio.arrow.modernelements.data.MatterState;
import dev.fenrerio.arrow.modernelements.registries.ModItemRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

public class CAUtils {

    /**
     * Queries the neighbour on side from the opposite face, which is the face touching pos. Client
     * levels are not ServerLevel, so they always get false.
     */
    public static boolean fluidConnectCheck(LevelAccessor level, BlockPos pos, Direction side){

        IFluidHandler fluidHandler = null;
        if(level instanceof ServerLevel serverLevel) {
            BlockPos sidePos = pos.relative(side);
            fluidHandler = serverLevel.getCapability(Capabilities.FluidHandler.BLOCK, sidePos, side.getOpposite());
        }

        return (fluidHandler != null);
    }

    /**
     * Same lookup as the fluid check, but for item handlers.
     */
    public static boolean itemConnectCheck(LevelAccessor level, BlockPos pos, Direction side){

        IItemHandler itemHandler = null;
        if(level instanceof ServerLevel serverLevel) {
            BlockPos sidePos = pos.relative(side);
            itemHandler = serverLevel.getCapability(Capabilities.ItemHandler.BLOCK, sidePos, side.getOpposite());
        }

        return (itemHandler != null);
    }

    /**
     * Only the axis of side matters, so NORTH and SOUTH give the same answer.
     */
    public static boolean isValidKineticSource(LevelAccessor level, BlockPos pos, Direction side){
        return isValidKineticSource(level, pos, side.getAxis());
    }

    /**
     * Accepts only a small cogwheel at pos itself whose rotation axis equals axis. Large cogs and
     * any other block give false.
     */
    public static boolean isValidKineticSource(LevelAccessor level, BlockPos pos, Direction.Axis axis){
        BlockState state = level.getBlockState(pos);
        if(!(state.getBlock() instanceof CogWheelBlock cog)) return false;
        if(cog.isLargeCog()) return false;
        Direction.Axis cogAxis = cog.getRotationAxis(state);
        return cogAxis == axis;
    }

    /**
     * Elements are looked up by atomic number and compounds by name. Any other definition type
     * throws IllegalArgumentException.
     */
    public static RegistrySupplier<Item> getChemicalFromDefinition(IChemicalDefinition definition){

        if(definition instanceof ElementDefinition element) {
            return ModernElements.getInstance().getElementRegistry().getSupplier(element.getAtomicNumber());
        } else if(definition instanceof CompoundDefinition compound) {
            return ModernElements.getInstance().getCompoundRegistry().getSupplier(compound.getName());
        } else {
            throw new IllegalArgumentException("Unknown element definition: " + definition);
        }

    }

    /**
     * Picks the container item: by matter state for elements, and by compound type for compounds.
     * Neither switch has a default, so this stops compiling until any new enum constant is handled
     * here.
     */
    public static RegistrySupplier<Item> getItemForState(IChemicalDefinition definition){
        if(definition instanceof ElementDefinition element) {
            return switch (element.getMatterState()) {
                case SOLID -> ModItemRegistry.DUST_JAR;
                case LIQUID -> ModItemRegistry.FLUID_VIAL;
                case GAS -> ModItemRegistry.GAS_CYLINDER;
                case UNSTABLE -> ModItemRegistry.RADIOACTIVE_CASK;
            };
        } else if(definition instanceof CompoundDefinition compound) {
            return switch (compound.getCompoundType()) {
                case ACID -> ModItemRegistry.ERLENMEYER_FLASK;
                case ALLOY -> ModItemRegistry.CRUCIBLE;
                case BASE -> ModItemRegistry.BEAKER;
                case ION -> ModItemRegistry.CANISTER;
                case HALIDE -> ModItemRegistry.AMBER_BOTTLE;
                case ORGANIC -> ModItemRegistry.ROUND_BOTTOM_FLASK;
                case OXIDE -> ModItemRegistry.PETRI_DISH;
                case SALT -> ModItemRegistry.TEST_TUBE;
            };
        } else {
            throw new IllegalArgumentException("Unknown chemical definition: " + definition);
        }
    }

    /**
     * Each heat level maps to a fixed temperature: NONE 25, HEATED 1000, SUPERHEATED 3000. Boiling
     * is checked before melting. For example, melting 660 and boiling 2470 give SOLID at NONE,
     * LIQUID at HEATED and GAS at SUPERHEATED.
     */
    public static MatterState getMatterStateForTemp(HeatCondition heat, IChemicalDefinition definition){
        float temp = switch (heat) {
            case NONE -> 25;
            case HEATED -> 1000;
            case SUPERHEATED -> 3000;
        };

        if (definition.getBoilingPoint() <= temp) {
            return MatterState.GAS;
        } else if (definition.getMeltingPoint() <= temp) {
            return MatterState.LIQUID;
        } else {
            return MatterState.SOLID;
        }
    }

    /**
     * True when the two heat levels put the definition in different states. With a boiling point
     * of 500, HEATED and SUPERHEATED both give GAS, so the result is false.
     */
    public static boolean canAffectState(HeatCondition baseline, HeatCondition heat, IChemicalDefinition definition) {
        MatterState stateAtHeat = getMatterStateForTemp(heat, definition);
        MatterState stateAtBaseline = getMatterStateForTemp(baseline, definition);

        return stateAtHeat != stateAtBaseline;
    }

    /**
     * A detached copy of the slots and their limits. Results inserted into it one after another
     * show whether they fit together, and the handler itself is not touched.
     */
    public static IItemHandler copyOf(IItemHandler handler) {
        // The anonymous subclass asks the original handler for each slot's limit, so inserts into
        // the copy stop where the real slots would.
        ItemStackHandler copy = new ItemStackHandler(handler.getSlots()) {
            @Override
            public int getSlotLimit(int slot) {
                return handler.getSlotLimit(slot);
            }
        };
        // Each stack is copied, so inserting into the copy never grows the original stacks.
        for (int i = 0; i < handler.getSlots(); i++) copy.setStackInSlot(i, handler.getStackInSlot(i).copy());
        return copy;
    }

    /**
     * A detached copy of the tanks that, like the machines' output tanks, keeps each fluid in one
     * tank. Fills into it one after another show whether the fluids fit together.
     */
    public static IFluidHandler copyOf(IFluidHandler handler) {
        FluidTank[] tanks = new FluidTank[handler.getTanks()];
        for (int i = 0; i < tanks.length; i++) {
            // Each tank keeps its source capacity, and the fluid is copied so fills leave the
            // original untouched.
            tanks[i] = new FluidTank(handler.getTankCapacity(i));
            tanks[i].setFluid(handler.getFluidInTank(i).copy());
        }
        return new CombinedTankWrapper(tanks).enforceVariety();
    }

}
