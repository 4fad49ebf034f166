// Stand-in for Ponder's SceneBuilder: records title, base plate, then sections, texts, outlines, idles in order.
package net.createmod.ponder.api.scene;

import java.util.*;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class SceneBuilder {
	public record Section(Selection selection, Direction direction, boolean shown) {}
	public record Outline(PonderPalette color, Object slot, Selection selection, int duration) {}
	public record Idle(int ticks) {}
	public final ResourceLocation schematic;
	public String id, title;
	public int basePlateX, basePlateZ, basePlateSize;
	public boolean basePlateShown;
	public final List<Object> steps = new ArrayList<>();
	public SceneBuilder(ResourceLocation schematic) { this.schematic = schematic; }
	public <S> List<S> steps(Class<S> kind) { return steps.stream().filter(kind::isInstance).map(kind::cast).toList(); }
	public void title(String sceneId, String title) { id = sceneId; this.title = title; }
	public void configureBasePlate(int x, int z, int size) { basePlateX = x; basePlateZ = z; basePlateSize = size; }
	public void showBasePlate() { basePlateShown = true; }
	public void idle(int ticks) { steps.add(new Idle(ticks)); }
	/**
	 * world() and overlay() return this same builder, whereas Ponder hands back separate world and
	 * overlay instruction objects.
	 */
	public SceneBuilder world() { return this; }
	public SceneBuilder overlay() { return this; }
	public void showSection(Selection s, Direction d) { steps.add(new Section(s, d, true)); }
	public void hideSection(Selection s, Direction d) { steps.add(new Section(s, d, false)); }
	public TextElementBuilder showText(int duration) { TextElementBuilder t = new TextElementBuilder(duration); steps.add(t); return t; }
	public void showOutline(PonderPalette c, Object slot, Selection s, int duration) { steps.add(new Outline(c, slot, s, duration)); }
}
