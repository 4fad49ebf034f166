/*
 * Checks what JEI and Ponder get from the mod, using PluginLoader.INSTANCE and PonderIndex from a
 * started test game. For a dissolving and a centrifuging recipe it verifies that the category
 * lists the recipe, where each slot is laid out, what its tooltips say and where slot frames are
 * drawn. The second test checks the ponder scenes and the chemical ponder tag.
 */
package dev.fenrerio.createalchemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.ponders.CAPonderPlugin;
import dev.fenrerio.createalchemy.recipes.CentrifugeRecipe;
import dev.fenrerio.createalchemy.recipes.DissolverRecipe;
import dev.fenrerio.createalchemy.registries.CAJEITypeRegistry;

import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.library.load.PluginLoader;

import net.createmod.ponder.api.element.TextElementBuilder;
import net.createmod.ponder.api.registration.TagBuilder;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class JeiPonderTest {

    static <T> T recipe(String id) {
        // The cast is unchecked, so a wrong target type fails only with ClassCastException where
        // the caller stores the result.
        @SuppressWarnings("unchecked")
        T recipe = (T) TestGame.LEVEL.getRecipeManager().byKey(ResourceLocation.parse(id)).orElseThrow().value();
        return recipe;
    }

    static String positions(IRecipeLayoutBuilder layout) {
        // Slot positions as "x,y" in the order the category added them, joined by spaces.
        return layout.slots.stream().map(s -> s.x + "," + s.y).collect(Collectors.joining(" "));
    }

    static String tooltip(IRecipeSlotBuilder slot) {
        return slot.tooltip().stream().map(Component::getString).collect(Collectors.joining("|"));
    }

    @Test
    void categoriesListAndLayOutTheRecipes() {
        TestGame.start();
        PluginLoader jei = PluginLoader.INSTANCE;
        var dissolving = CAJEITypeRegistry.DISSOLVER_RECIPE_TYPE;
        assertEquals("Dissolving", jei.category(dissolving).getTitle().getString());
        DissolverRecipe acid = recipe("catest:acid_dissolving");
        assertTrue(jei.recipes.get(dissolving).contains(acid));

        IRecipeLayoutBuilder layout = jei.layout(dissolving, acid);
        // In this layout slot 0 at 15,60 carries the duration tooltip, slot 2 carries the fluid
        // amount, and slot 3 at 6,78 shows the blaze burner.
        assertEquals("15,60 15,5 15,23 6,78 42,5 60,5 42,23 60,23 132,5 132,23 132,41", positions(layout));
        assertEquals("Duration: 5.0 seconds", tooltip(layout.slots.get(0)));
        assertEquals("Amount: 100.0mb", tooltip(layout.slots.get(2)));
        assertEquals(TestGame.item("create:blaze_burner"), ((ItemStack) layout.slots.get(3).contents.getFirst()).getItem());
        // Frames are drawn one pixel up and left of their slot, so the slot at 15,5 gets a frame
        // at 14,4; there are 7 frames for 11 slots.
        String frames = jei.draw(dissolving, acid).drawn.stream().filter(d -> d.what().equals("slot")).map(d -> d.x() + "," + d.y()).collect(Collectors.joining(" "));
        assertEquals("14,4 14,22 59,4 59,22 131,4 131,22 131,40", frames);

        IRecipeLayoutBuilder hot = jei.layout(dissolving, recipe("catest:superheated_dissolving"));
        // The superheated recipe adds a second burner slot at 24,78, and its top row continues
        // through 78,5 and 96,5 before 132,5.
        assertTrue(positions(hot).startsWith("15,60 15,5 6,78 24,78 42,5 60,5 "), positions(hot));
        assertTrue(positions(hot).contains(" 78,5 96,5 132,5"), positions(hot));

        var centrifuging = CAJEITypeRegistry.CENTRIFUGE_RECIPE_TYPE;
        CentrifugeRecipe five = recipe("catest:five_centrifuging");
        assertTrue(jei.recipes.get(centrifuging).contains(five));
        List<IRecipeSlotBuilder> slots = jei.layout(centrifuging, five).slots;
        // The last centrifuge slot, at 91,4, is the chance output, and its tooltip shows the
        // chance as a percentage.
        assertEquals("91,4", slots.getLast().x + "," + slots.getLast().y);
        assertEquals("Chance: 50.0%", tooltip(slots.getLast()));
    }

    @Test
    void ponderScenesAndTheChemicalTag() {
        TestGame.start();
        List<SceneBuilder> scenes = PonderIndex.ponder(CAConstants.makeLocation("dissolver_tank"));
        // dissolver_tank has a single scene, built on the dissolver_basic schematic, with five
        // text steps.
        assertEquals(1, scenes.size());
        assertEquals(CAConstants.makeLocation("dissolver_basic"), scenes.getFirst().schematic);
        List<String> texts = scenes.getFirst().steps(TextElementBuilder.class).stream().map(t -> t.text).toList();
        assertEquals(5, texts.size());
        assertTrue(texts.getFirst().startsWith("The Dissolver breaks down items") && texts.getLast().startsWith("Using pipes"));
        assertEquals("centrifuge", PonderIndex.ponder(CAConstants.makeLocation("centrifuge")).getFirst().id);

        TagBuilder tag = PonderIndex.TAGS.get(CAPonderPlugin.CHEMICAL_PONDER_ID);
        assertEquals(TestGame.item("createalchemy:dissolver"), tag.icon.asItem());
        // The comparison is ordered, so the members must be dissolver, dissolver_tank, then
        // centrifuge, and the tag's icon is the dissolver item.
        assertEquals(List.of("dissolver", "dissolver_tank", "centrifuge"),
                tag.members.stream().map(m -> ((ResourceLocation) m).getPath()).toList());
    }
}
