/*
 * Registers the block entity types for the dissolver, dissolver tank and centrifuge, each bound to
 * the matching block from CABlockRegistry, so those block entries must be initialized before this
 * class. Only the centrifuge type has an onRegister hook, and it hands the registered type to the
 * client renderer registration. As in the block registry, the empty init exists to trigger the
 * static registration.
 */
package dev.fenrerio.createalchemy.registries;

import com.tterrag.registrate.util.entry.RegistryEntry;

import dev.fenrerio.createalchemy.CreateAlchemy;
import dev.fenrerio.createalchemy.blocks.entities.CentrifugeBlockEntity;
import dev.fenrerio.createalchemy.blocks.entities.DissolverBlockEntity;
import dev.fenrerio.createalchemy.blocks.entities.DissolverTankBlockEntity;
import dev.fenrerio.createalchemy.libs.CAClientRegistration;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.loading.FMLEnvironment;

public class CAEntityRegistry {
    /**
     * Bound only to the dissolver block, so this type is valid only where that block is placed.
     */
    public static RegistryEntry<BlockEntityType<?>, BlockEntityType<DissolverBlockEntity>> DISSOLVER =
            CreateAlchemy.REGISTRATE.blockEntity("dissolver", DissolverBlockEntity::new)
                    .validBlocks(CABlockRegistry.DISSOLVER::get)
                    .register();

    public static RegistryEntry<BlockEntityType<?>, BlockEntityType<DissolverTankBlockEntity>> DISSOLVER_TANK =
            CreateAlchemy.REGISTRATE.blockEntity("dissolver_tank", DissolverTankBlockEntity::new)
                    .validBlocks(CABlockRegistry.DISSOLVER_TANK)
                    .register();

    /**
     * The registered centrifuge type is the value passed to the renderer registration below.
     */
    public static RegistryEntry<BlockEntityType<?>, BlockEntityType<CentrifugeBlockEntity>> CENTRIFUGE =
            CreateAlchemy.REGISTRATE.blockEntity("centrifuge", CentrifugeBlockEntity::new)
                    .validBlocks(CABlockRegistry.CENTRIFUGE::get)
                    .onRegister(entry -> {
                        // Renderers are registered only on the physical client, and dedicated
                        // servers skip this call.
                        if(FMLEnvironment.dist.isClient()) CAClientRegistration.registerRenderers(entry);
                    })
                    .register();


    /**
     * Loads the class so that the registrations above take place.
     */
    public static void init() {
    }
}
