/*
 * Boots the test game, then checks that the mod's registrations are in place: the creative tab's
 * name, icon and item order, each machine's block, block item and block entity type, two recipe
 * types with serializers, two stress impacts and a tag id. It ends by sending chat lines to show
 * the server still answers commands after loading.
 */
package dev.fenrerio.createalchemy;

import static dev.fenrerio.createalchemy.TestGame.chat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.api.stress.BlockStressValues;

import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.registries.CATagRegistry;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    @Test
    void startRegistersTheModAndKeepsTakingChat() {
        // Reading TestGame runs its static boot, so the registries are filled before any lookup
        // below.
        TestGame.start();
        List<String> ids = List.of("dissolver", "dissolver_tank", "centrifuge");
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(CAConstants.makeLocation("create_alchemy_blocks"));
        assertEquals("itemGroup.createalchemy", tab.getDisplayName().getString());
        assertEquals(TestGame.item("createalchemy:dissolver"), tab.getIconItem().getItem());
        // Only item paths are compared, so the namespace isn't checked here; the tab must hold
        // exactly these ids, in this order, with nothing extra.
        List<String> inTab = tab.getDisplayItems().stream().map(ItemStack::getItem).map(i -> BuiltInRegistries.ITEM.getKey(i).getPath()).toList();
        assertEquals(ids, inTab);

        for (String id : ids) {
            ResourceLocation location = CAConstants.makeLocation(id);
            Block block = BuiltInRegistries.BLOCK.get(location);
            assertEquals(location, BuiltInRegistries.BLOCK.getKey(block));
            assertEquals(block, ((BlockItem) BuiltInRegistries.ITEM.get(location)).getBlock());
            assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(location).isValid(block.defaultBlockState()));
        }
        for (String id : List.of("dissolving", "centrifuging")) {
            assertNotNull(BuiltInRegistries.RECIPE_TYPE.get(CAConstants.makeLocation(id)));
            assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(CAConstants.makeLocation(id)));
        }
        assertEquals(8.0, BlockStressValues.getImpact(BuiltInRegistries.BLOCK.get(CAConstants.makeLocation("dissolver"))));
        assertEquals(16.0, BlockStressValues.getImpact(BuiltInRegistries.BLOCK.get(CAConstants.makeLocation("centrifuge"))));
        assertEquals("createalchemy:snowman_freezer/supercooled", CATagRegistry.SNOWMAN_FREEZER_FUEL_SPECIAL.location().toString());

        assertTrue(chat("/no_such_command", 4).getFirst().startsWith("Unknown or incomplete command"));
        // Under the dispatcher's rules, a cursor after all seven letters of alchemy means the word
        // matched a registered node that has no command of its own, so it counts as incomplete.
        assertEquals(List.of("Unknown or incomplete command, see below for error", "alchemy<--[HERE]"), chat("/alchemy", 4));
    }
}
