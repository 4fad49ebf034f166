/*
 * Registers this mod's Ponder content: two storyboards and one tag. registerScenes binds the
 * dissolver and dissolver tank ids to the dissolver scene, and the centrifuge id to the centrifuge
 * scene. registerTags creates the tag with the dissolver item as its icon, lists it in the index,
 * and adds all three block ids to it.
 */
package dev.fenrerio.createalchemy.ponders;

import dev.fenrerio.createalchemy.libs.CAConstants;
import dev.fenrerio.createalchemy.registries.CABlockRegistry;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CAPonderPlugin implements PonderPlugin {

    /**
     * The same id is used to create the tag and to add entries to it; the two must match or the
     * entries land in a different tag.
     */
    public static final ResourceLocation CHEMICAL_PONDER_ID = CAConstants.makeLocation("chemical_ponder");

    @NotNull
    @Override
    public String getModId() {
        return "createalchemy";
    }

    @Override
    public void registerScenes(@NotNull PonderSceneRegistrationHelper<ResourceLocation> helper) {

        // Both components open the same storyboard, so looking up either the dissolver or its tank
        // shows one scene.
        helper.forComponents(
            CABlockRegistry.DISSOLVER.getId(),
            CABlockRegistry.DISSOLVER_TANK.getId()
        ).addStoryBoard(
            CAConstants.makeLocation("dissolver_basic"),
            CADissolverPonder::dissolving
        );


        helper.forComponents(
            CABlockRegistry.CENTRIFUGE.getId()
        ).addStoryBoard(
            CAConstants.makeLocation("centrifuge_basic"),
            CACentrifugePonder::centrifuge
        );
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {

        helper.registerTag(CHEMICAL_PONDER_ID)
            .title("Chemical Appliances")
            .description("Molecular dissolution and compound creation")
            .item(CABlockRegistry.DISSOLVER.asItem(), true, true)
            .addToIndex()
            .register();

        // Each addToTag call adds a single block id; adding a new machine to the tag takes another
        // call here.
        helper.addToTag(CHEMICAL_PONDER_ID)
            .add(CABlockRegistry.DISSOLVER.getId());
        helper.addToTag(CHEMICAL_PONDER_ID)
            .add(CABlockRegistry.DISSOLVER_TANK.getId());
        helper.addToTag(CHEMICAL_PONDER_ID)
            .add(CABlockRegistry.CENTRIFUGE.getId());
    }
}
