// Stand-in for Ponder's PonderStoryBoard: builds one scene.
package net.createmod.ponder.api.scene;

public interface PonderStoryBoard {
	void program(SceneBuilder scene, SceneBuildingUtil util);
}
