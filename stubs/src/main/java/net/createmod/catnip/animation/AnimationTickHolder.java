// Stand-in for Catnip's AnimationTickHolder: render time = game time + partialTicks.
package net.createmod.catnip.animation;

import net.minecraft.world.level.*;

public class AnimationTickHolder {
	public static float partialTicks;
	public static float getRenderTime(LevelAccessor level) {
		return (level instanceof Level l ? l.getGameTime() : 0) + partialTicks;
	}
}
