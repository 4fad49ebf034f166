/*
 * Connects the mod to game and mod lifecycle events: an operator command and a server-start hook
 * that fill the shared formula registry and then export or derive formulas, a data-generation
 * handler that adds recipe and formula providers and English lang entries, and capability
 * registration that exposes the machines' item and fluid handlers. Both the command and the server
 * hook call CAFormulaRegistry.init on the ModernElements formula registry before the next formula
 * step. For the centrifuge, the capability providers route a query on any block of the multiblock
 * to the block entity at its center.
 */
package dev.fenrerio.createalchemy.registries;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.libs.FormulaProvider;
import dev.fenrerio.createalchemy.CreateAlchemy;
import dev.fenrerio.createalchemy.blocks.CentrifugeBlock;
import dev.fenrerio.createalchemy.blocks.DissolverTankBlock;
import dev.fenrerio.createalchemy.blocks.entities.CentrifugeBlockEntity;
import dev.fenrerio.createalchemy.blocks.entities.DissolverBlockEntity;
import dev.fenrerio.createalchemy.blocks.entities.DissolverTankBlockEntity;
import dev.fenrerio.createalchemy.data.CompassDirection;
import dev.fenrerio.createalchemy.datagen.CADataGenCentrifugeRecipes;
import dev.fenrerio.createalchemy.datagen.CADataGenDissolverRecipes;
import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.libs.CADataExporter;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

/**
 * Static handlers on the game event bus for the createalchemy mod id. gatherData and registerCaps
 * handle mod bus events, so CreateAlchemy adds them to the mod bus instead.
 */
@EventBusSubscriber(modid = "createalchemy")
public class CAEventRegistry {

    /**
     * Registers /alchemy export_formulas, whose single subcommand fills the formula registry and
     * writes the results through the running server.
     */
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> commandDispatcher = event.getDispatcher();
        // The permission check is on the root literal, so it applies to every subcommand and
        // restricts them to permission level 2 and above.
        commandDispatcher.register(Commands.literal("alchemy")
            .requires(s -> s.hasPermission(2))
            .then(Commands.literal("export_formulas").executes(commandContext -> {
                // The registry is initialized again each time the command runs, before the
                // exporter reads it.
                CAFormulaRegistry.init(ModernElements.getInstance().getFormulaRegistry());
                CADataExporter.export(commandContext.getSource().getServer());
                commandContext.getSource().sendSuccess(() -> Component.literal("Formulas baked into source files!"), true);
                // Returns 1, Brigadier's single-success value.
                return Command.SINGLE_SUCCESS;
            })));
    }

    /**
     * Runs before the server finishes starting, once its recipe manager and registry access can be
     * read from the server.
     */
    @SubscribeEvent
    public static void serverAboutToStart(ServerAboutToStartEvent event) {
        MinecraftServer server = event.getServer();
        System.out.println("ServerStartedEvent");
        // init runs before generateRecipeFormulas, in the same order as the export command, so
        // formulas are derived from recipes against the registry it sets up.
        CAFormulaRegistry.init(ModernElements.getInstance().getFormulaRegistry());
        CAFormulaRegistry.generateRecipeFormulas(server.getRecipeManager(), server.registryAccess());
    }

    /**
     * Adds the data providers and lang entries; every provider is gated on server data generation
     * being requested.
     */
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        // Both recipe providers write under the mod id taken from CAConstants.
        generator.addProvider(event.includeServer(), new CADataGenDissolverRecipes(output, lookupProvider, CAConstants.MODID));
        generator.addProvider(event.includeServer(), new CADataGenCentrifugeRecipes(output, lookupProvider, CAConstants.MODID));

        // Add the FormulaProvider to the data generator
        generator.addProvider(event.includeServer(), new FormulaProvider(
                output.createPathProvider(PackOutput.Target.DATA_PACK, "formulas/item"),
                output.createPathProvider(PackOutput.Target.DATA_PACK, "formulas/fluid")
        ));

        // Keys are passed through verbatim, so each one must match the exact string used where the
        // text is looked up.
        addLang("create.gui.goggles.dissolver.contents", "Dissolver Contents:");
        addLang("create.gui.goggles.disolver_tank.contents", "Dissolver Tank Contents:");
        addLang("create.gui.goggles.disolver_tank.missing", "This tank is missing");
        addLang("create.gui.goggles.disolver_tank.full", "This tank is full");
        addLang("create.gui.goggles.disolver.heat", "Needs to be hotter!");
        addLang("create.gui.goggles.centrifuge.contents.inputs", "Centrifuge Input:");
        addLang("create.gui.goggles.centrifuge.contents.outputs", "Centrifuge Output:");
        addLang("create.gui.goggles.centrifuge.contents.items.output.full", "Output Inventory Full");
        addLang("create.gui.goggles.centrifuge.contents.fluids.output.full", "Output Tank Full");

        // Message shown when the centrifuge's 3x1x3 footprint has no room.
        addLang("createalchemy.centrifuge.no_room", "Requires 3x1x3 area to be placed");

        addLang("itemGroup.createalchemy", "Create: Alchemy");

        // Ponder keys expand through addPonderLang, e.g. "dissolver" and "header" become
        // createalchemy.ponder.dissolver.header.
        addPonderLang("dissolver", "header", "Dissolving Matter into Chemicals");
        addPonderLang("dissolver", "text_1", "The Dissolver breaks down items into their chemical components using rotational force.");
        addPonderLang("dissolver", "text_2", "For recipes with fluid or gas outputs, stack Dissolver Tanks directly on top of the machine.");
        addPonderLang("dissolver", "text_3", "Supplying Hydrochloric or Sulfuric acid increases the chemical yield.");
        addPonderLang("dissolver", "text_4", "Use Funnels and Belts to automate the input of materials and output of solid chemicals.");
        addPonderLang("dissolver", "text_5", "Using pipes you can automate the extraction of the fluid and gas chemicals from the Dissolver Tanks.");

        addPonderLang("centrifuge", "header", "Separating Compounds Into Chemicals.");
        addPonderLang("centrifuge", "text_1", "The Centrifuge is powered from underneath.");
        addPonderLang("centrifuge", "text_2", "The Centrifuge breaks compounds into the chemical components.");
        addPonderLang("centrifuge", "text_3", "You can input and extract items from any side.");
        addPonderLang("centrifuge", "text_4", "Additionally, you can add or remove fluids from any sides.");
        addPonderLang("centrifuge", "text_5", "Using smart fluid pipes to filter what is extracted is very useful.");

        // The tag name is used as the ponder id, giving createalchemy.ponder.tag.chemical_ponder
        // and its .description variant.
        addPonderLang("tag","chemical_ponder","Chemical Appliances");
        addPonderLang("tag","chemical_ponder.description","Components which process chemicals");

    }

    /**
     * Builds createalchemy.ponder.<ponder>.<raw>, e.g. ("centrifuge", "text_3") gives
     * createalchemy.ponder.centrifuge.text_3.
     */
    private static void addPonderLang(String ponder, String raw, String translated) {
        addLang("createalchemy.ponder."+ponder+"."+raw, translated);
    }

    /**
     * Builds createalchemy.configuration.<raw> in the same way as the ponder helper.
     */
    private static void addConfigLang(String raw, String translated) {
        addLang("createalchemy.configuration."+raw, translated);
    }

    /**
     * Every lang helper funnels into Registrate's raw lang entries, which its language data
     * generation writes out.
     */
    private static void addLang(String raw, String translated) {
        CreateAlchemy.REGISTRATE.addRawLang(raw, translated);
    }

    /**
     * Looks the blocks up by registry id, so it depends on those blocks already being registered
     * under the createalchemy namespace when the capability event fires.
     */
    public static void registerCaps(RegisterCapabilitiesEvent event) {
        Block dissolver = BuiltInRegistries.BLOCK.get(CAConstants.makeLocation("dissolver"));
        Block centrifuge = BuiltInRegistries.BLOCK.get(CAConstants.makeLocation("centrifuge"));
        Block dissolverTank = BuiltInRegistries.BLOCK.get(CAConstants.makeLocation("dissolver_tank"));

        event.registerBlock(Capabilities.ItemHandler.BLOCK,
                (level, blockPos, blockState, blockEntity, side) -> {
                    // A null side is an unsided query; a dissolver's item inventory is exposed for
                    // such queries and for the four horizontal sides, while queries from above or
                    // below get null, meaning no handler.
                    if(blockEntity instanceof DissolverBlockEntity s && (side == null || side.getAxis().isHorizontal())) {
                        return s.getInventory();
                    }
                    return null;
                },
                dissolver);

        event.registerBlock(Capabilities.FluidHandler.BLOCK,
                (level, blockPos, blockState, blockEntity, side) -> {
                    if(blockEntity instanceof DissolverBlockEntity s && (side == null || side.getAxis().isHorizontal())) {
                        // Only the input tank is exposed as a fluid handler, on the same sides as
                        // the item inventory.
                        return s.inputTank.getCapability();
                    }
                    return null;
                },
                dissolver);

        event.registerBlock(Capabilities.FluidHandler.BLOCK,
                (level, blockPos, blockState, blockEntity, side) -> {
                    // The hasProperty check guards getValue, which would fail on a state without
                    // FACING.
                    if(blockEntity instanceof DissolverTankBlockEntity s && blockState.hasProperty(DissolverTankBlock.FACING)) {
                        Direction facing = blockState.getValue(DissolverTankBlock.FACING);
                        // Only the facing side exposes the tank; a null side never equals a facing
                        // value, so unsided queries get no handler.
                        if(facing == side) {
                            return s.getTank().getCapability();
                        }
                    }
                    return null;
                },
                dissolverTank);

        event.registerBlock(Capabilities.ItemHandler.BLOCK,
                (level, blockPos, blockState, blockEntity, side) -> {
                    // Guards the DIRECTION lookup below, which needs a centrifuge state.
                    if(!blockState.is(centrifuge)) return null;
                    CompassDirection dir = blockState.getValue(CentrifugeBlock.DIRECTION);

                    BlockPos centerPos;
                    // The center block holds the machine's entity; any other position is mapped to
                    // the center by its direction, so a query on a corner block reaches the same
                    // inventory.
                    if(dir == CompassDirection.CENTER) {
                        centerPos = blockPos;
                    } else {
                        centerPos = dir.getCenter(blockPos);
                    }

                    // The entity is fetched from the level instead of using the blockEntity
                    // argument, which belongs to the queried position rather than the center; if
                    // the center holds no centrifuge entity, the query yields null.
                    BlockEntity be = level.getBlockEntity(centerPos);
                    if(be instanceof CentrifugeBlockEntity c) {
                        // The side is ignored, so every block of the footprint and every face
                        // exposes the same inventory.
                        return c.getInventory();
                    }

                    return null;
                },
                centrifuge);

        event.registerBlock(Capabilities.FluidHandler.BLOCK,
                (level, blockPos, blockState, blockEntity, side) -> {
                    if(!blockState.is(centrifuge)) return null;
                    CompassDirection dir = blockState.getValue(CentrifugeBlock.DIRECTION);

                    BlockPos centerPos;
                    if(dir == CompassDirection.CENTER) {
                        centerPos = blockPos;
                    } else {
                        centerPos = dir.getCenter(blockPos);
                    }

                    BlockEntity be = level.getBlockEntity(centerPos);
                    if(be instanceof CentrifugeBlockEntity c) {
                        // Fluid queries resolve the center in the same way and return the combined
                        // tanks, whatever the side.
                        return c.getCombinedTanks();
                    }

                    return null;
                },
                centrifuge);



    }
}
