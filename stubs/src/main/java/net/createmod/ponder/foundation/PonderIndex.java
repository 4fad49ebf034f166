// Stand-in for Ponder's PonderIndex: keeps storyboards and tags; ponder(id) runs them on recording scenes.
package net.createmod.ponder.foundation;

import java.util.*;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
	public record StoryBoard(ResourceLocation schematic, PonderStoryBoard board) {}
	public static final Map<Object, List<StoryBoard>> SCENES = new LinkedHashMap<>();
	public static final Map<ResourceLocation, TagBuilder> TAGS = new LinkedHashMap<>();
	/**
	 * This stub registers scenes and tags at once, while Ponder's addPlugin only stores the plugin
	 * and registers it later.
	 */
	public static void addPlugin(PonderPlugin plugin) {
		plugin.registerScenes(new PonderSceneRegistrationHelper<>());
		plugin.registerTags(new PonderTagRegistrationHelper<>());
	}
	public static TagBuilder tag(ResourceLocation id) { return TAGS.computeIfAbsent(id, TagBuilder::new); }
	public static List<SceneBuilder> ponder(Object component) {
		return SCENES.getOrDefault(component, List.of()).stream().map(s -> {
			SceneBuilder scene = new SceneBuilder(s.schematic());
			s.board().program(scene, new SceneBuildingUtil());
			return scene;
		}).toList();
	}
}
