// Stand-in for Ponder's TextElementBuilder: records text, duration, targets, placement.
package net.createmod.ponder.api.element;

import java.util.*;
import net.minecraft.world.phys.Vec3;

public class TextElementBuilder {
	public final int duration;
	public String text;
	public final List<Vec3> targets = new ArrayList<>();
	public boolean nearTarget;
	public Integer independentY;
	public TextElementBuilder(int duration) { this.duration = duration; }
	/**
	 * Only stores the text; Ponder registers it as a scene lang entry.
	 */
	public TextElementBuilder text(String text) { this.text = text; return this; }
	public TextElementBuilder pointAt(Vec3 vec) { targets.add(vec); return this; }
	public TextElementBuilder placeNearTarget() { nearTarget = true; return this; }
	public TextElementBuilder independent(int y) { independentY = y; return this; }
}
