/*
 * Receives Ponder's scene and tag registration helpers keyed by ResourceLocation; both method
 * bodies are empty, so they register no scenes or tags.
 */
package dev.fenrerio.createalchemy.registries;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class CAPonderRegistry {
    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
    }


    public static void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
    }
}
