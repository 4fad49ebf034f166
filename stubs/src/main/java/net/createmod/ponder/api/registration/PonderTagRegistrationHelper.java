// Stand-in for Ponder's PonderTagRegistrationHelper: builds tags, adds members.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;

public class PonderTagRegistrationHelper<T> {
	public TagBuilder registerTag(ResourceLocation id) { return PonderIndex.tag(id); }
	public TagBuilder addToTag(ResourceLocation id) { return PonderIndex.tag(id); }
}
