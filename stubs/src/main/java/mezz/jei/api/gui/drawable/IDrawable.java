// Stand-in for JEI's IDrawable: drawn at a position on GuiGraphics.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
	void draw(GuiGraphics guiGraphics, int xOffset, int yOffset);
}
