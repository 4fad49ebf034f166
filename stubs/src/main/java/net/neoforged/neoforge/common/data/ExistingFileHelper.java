// Stand-in for NeoForge's ExistingFileHelper: a client resource (assets/<ns>/<prefix>/<path><suffix>) exists if the classpath holds it.
package net.neoforged.neoforge.common.data;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
	public boolean exists(ResourceLocation loc, String pathSuffix, String pathPrefix) {
		String path = "assets/" + loc.getNamespace() + "/" + pathPrefix + "/" + loc.getPath() + pathSuffix;
		return ExistingFileHelper.class.getClassLoader().getResource(path) != null;
	}
}
