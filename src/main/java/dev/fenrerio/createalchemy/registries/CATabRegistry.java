/*
 * Creates the mod's single creative-mode tab through the shared Registrate instance and keeps its
 * entry in TAB, which stays null until init runs.
 */
package dev.fenrerio.createalchemy.registries;

import com.tterrag.registrate.util.entry.RegistryEntry;

import dev.fenrerio.createalchemy.CreateAlchemy;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CATabRegistry {
    
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "createalchemy");
    
    public static RegistryEntry<CreativeModeTab, CreativeModeTab> TAB;
    
    public static void init() {
        // Registrate names the tab "create_alchemy_blocks" and makes it the default tab for
        // entries registered afterwards. The icon is a supplier, so the dissolver block is
        // resolved only when the tab draws its icon.
        TAB = CreateAlchemy.REGISTRATE.defaultCreativeTab(
                "create_alchemy_blocks", 
                builder -> builder.title(
                        Component.translatable("itemGroup.createalchemy"))
                        .icon(() -> CABlockRegistry.DISSOLVER.asStack())
                .build())
                .register();
    }
    
    
    
}
