// Stand-in for Ponder's TagBuilder: records title, description, icon, index flag, members.
package net.createmod.ponder.api.registration;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class TagBuilder {
	public final ResourceLocation id;
	public final List<Object> members = new ArrayList<>();
	public String title, description;
	public ItemLike icon;
	public boolean inIndex, registered;
	public TagBuilder(ResourceLocation id) { this.id = id; }
	public TagBuilder title(String t) { title = t; return this; }
	public TagBuilder description(String d) { description = d; return this; }
	/**
	 * useAsMainItem is ignored in this stub, while Ponder records the item as the tag's main item
	 * when it is true.
	 */
	public TagBuilder item(ItemLike item, boolean useAsIcon, boolean useAsMainItem) { if (useAsIcon) icon = item; return this; }
	public TagBuilder addToIndex() { inIndex = true; return this; }
	public void register() { registered = true; }
	public TagBuilder add(Object component) { members.add(component); return this; }
}
