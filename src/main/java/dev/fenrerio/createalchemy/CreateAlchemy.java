/*
 * Mod entry point that wires every registry and listener onto the mod event bus while the mod is
 * being constructed. One shared CreateRegistrate collects the tab, blocks, entities and items, and
 * each CA*Registry.init call adds its entries before NeoForge fires its registry events. Data
 * generation and capability registration are routed to CAEventRegistry. On the client only, it
 * also adds the Ponder plugin and has two extra centrifuge models baked.
 */
package dev.fenrerio.createalchemy;

import com.simibubi.create.foundation.data.CreateRegistrate;

import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.ponders.CAPonderPlugin;
import dev.fenrerio.createalchemy.registries.CABlockRegistry;
import dev.fenrerio.createalchemy.registries.CAEntityRegistry;
import dev.fenrerio.createalchemy.registries.CAEventRegistry;
import dev.fenrerio.createalchemy.registries.CAItemRegistry;
import dev.fenrerio.createalchemy.registries.CARecipeTypeRegistry;
import dev.fenrerio.createalchemy.registries.CATabRegistry;
import dev.fenrerio.createalchemy.registries.CATagRegistry;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@Mod(CAConstants.MODID)
public class CreateAlchemy {

    /**
     * One registrate for the whole mod, namespaced by the mod id.
     */
    public static final CreateRegistrate REGISTRATE = CreateRegistrate.create(CAConstants.MODID);

    public CreateAlchemy(IEventBus modEventBus, ModContainer container) {
        // Hooked up before any init call, so the entries those calls add are submitted when
        // registry events fire on this bus.
        REGISTRATE.registerEventListeners(modEventBus);

        // The tab comes first: Registrate gives it to every entry created after it.
        CATabRegistry.init();
        CABlockRegistry.init();
        CAEntityRegistry.init();
        CAItemRegistry.init(modEventBus);
        CARecipeTypeRegistry.init(modEventBus);
        CATagRegistry.init();

        // NeoForge posts these on the mod bus, not on the game bus CAEventRegistry subscribes to.
        modEventBus.addListener(GatherDataEvent.class, CAEventRegistry::gatherData);
        modEventBus.addListener(RegisterCapabilitiesEvent.class, CAEventRegistry::registerCaps);

        // Checked against the physical side, so the Ponder and model listeners are never added on
        // a dedicated server.
        if (FMLEnvironment.dist.isClient()) {
            modEventBus.addListener(FMLClientSetupEvent.class, event -> PonderIndex.addPlugin(new CAPonderPlugin()));
            // CentrifugeRenderer reads these two by their "standalone" variant.
            modEventBus.addListener(ModelEvent.RegisterAdditional.class, event -> {
                // RegisterAdditional makes the model bakery load these by location, even when no
                // block state points at them.
                event.register(CAConstants.makeModelLocation("block/centrifuge_center", "standalone"));
                event.register(CAConstants.makeModelLocation("block/centrifuge_container", "standalone"));
            });
        }
    }
}
