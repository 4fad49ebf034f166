// Stand-in for Create's HeatCondition: heat a recipe needs.
package com.simibubi.create.content.processing.recipe;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;
public enum HeatCondition implements StringRepresentable {
	NONE, HEATED, SUPERHEATED;
	public boolean testBlazeBurner(HeatLevel level) {
		return switch (this) {
			case NONE -> true;
			case HEATED -> level == HeatLevel.FADING || level == HeatLevel.KINDLED || level == HeatLevel.SEETHING;
			case SUPERHEATED -> level == HeatLevel.SEETHING;
		};
	}
	public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
