/*
 * Holds the mod's namespace and builds locations in it. makeLocation("block/x") gives
 * createalchemy:block/x, and makeModelLocation adds a variant to that.
 */
package dev.fenrerio.createalchemy.libs;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;

public class CAConstants {
    public static final String MODID = "createalchemy";

    public static ResourceLocation makeLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    public static ModelResourceLocation makeModelLocation(String path, String variant) {
        return new ModelResourceLocation(makeLocation(path), variant);
    }
}
