// Stand-in for Ponder's PonderSceneRegistrationHelper: files storyboards per component.
package net.createmod.ponder.api.registration;

import java.util.ArrayList;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;

public class PonderSceneRegistrationHelper<T> {
	@SafeVarargs
	public final MultiSceneBuilder forComponents(T... components) {
		return new MultiSceneBuilder() {
			public MultiSceneBuilder addStoryBoard(ResourceLocation schematic, PonderStoryBoard board) {
				for (T c : components) PonderIndex.SCENES.computeIfAbsent(c, k -> new ArrayList<>()).add(new PonderIndex.StoryBoard(schematic, board));
				return this;
			}
		};
	}
}
