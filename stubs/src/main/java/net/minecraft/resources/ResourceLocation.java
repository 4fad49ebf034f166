// Stand-in for Minecraft's ResourceLocation: namespaced id.
package net.minecraft.resources;
import com.mojang.serialization.*;
public final class ResourceLocation {
	public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);
	private final String namespace, path;
	private ResourceLocation(String ns, String path) {
		// Throws IllegalArgumentException and rejects an empty part; the game throws
		// ResourceLocationException and accepts an empty path, so "minecraft:" parses there but
		// not here.
		if (!ns.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + ns + ":" + path);
		namespace = ns;
		this.path = path;
	}
	public static ResourceLocation fromNamespaceAndPath(String ns, String path) { return new ResourceLocation(ns, path); }
	public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
	public static ResourceLocation parse(String id) {
		int i = id.indexOf(':');
		return i < 0 ? withDefaultNamespace(id) : new ResourceLocation(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
	}
	public static ResourceLocation tryParse(String id) { return read(id).result().orElse(null); }
	public static DataResult<ResourceLocation> read(String id) {
		try { return DataResult.success(parse(id)); } catch (IllegalArgumentException e) { return DataResult.error(e::getMessage); }
	}
	public String getNamespace() { return namespace; }
	public String getPath() { return path; }
	public String toLanguageKey(String type) { return type + "." + namespace + "." + path; }
	public String toString() { return namespace + ":" + path; }
	public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }
	public int hashCode() { return toString().hashCode(); }
}
