// Stand-in for JEI's PluginLoader: loads @JeiPlugin classes, keeps categories and recipes, opens a recipe (setRecipe, draw) on recorders.
package mezz.jei.library.load;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.*;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.ClassScan;

public class PluginLoader implements IRecipeCategoryRegistration, IRecipeRegistration, IJeiHelpers, IGuiHelper {
	public static PluginLoader INSTANCE;
	public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	public static PluginLoader load() {
		PluginLoader l = new PluginLoader();
		List<IModPlugin> plugins = new ArrayList<>();
		for (Class<?> c : ClassScan.annotated(JeiPlugin.class)) {
			try { plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance()); }
			catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
		}
		plugins.forEach(p -> p.registerCategories(l));
		plugins.forEach(p -> p.registerRecipes(l));
		return INSTANCE = l;
	}
	public void addRecipeCategories(IRecipeCategory<?>... cs) { for (IRecipeCategory<?> c : cs) categories.put(c.getRecipeType(), c); }
	public <T> void addRecipes(RecipeType<T> type, List<T> rs) { recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(rs); }
	public IJeiHelpers getJeiHelpers() { return this; }
	public IGuiHelper getGuiHelper() { return this; }
	public IDrawable createDrawableItemStack(ItemStack s) { return (g, x, y) -> g.renderItem(s, x, y); }
	/**
	 * Records a named entry instead of drawing; JEI's blank drawable draws nothing and its slot
	 * drawable draws the slot texture.
	 */
	public IDrawable createBlankDrawable(int w, int h) { return (g, x, y) -> g.drawn.add(new GuiGraphics.Drawn("blank " + w + "x" + h, x, y)); }
	public IDrawable getSlotDrawable() { return (g, x, y) -> g.drawn.add(new GuiGraphics.Drawn("slot", x, y)); }
	@SuppressWarnings("unchecked")
	public <T> IRecipeCategory<T> category(RecipeType<T> type) { return (IRecipeCategory<T>) categories.get(type); }
	/**
	 * Not in JEI: runs the category's setRecipe on a fresh recording builder with an empty focus
	 * group.
	 */
	public <T> IRecipeLayoutBuilder layout(RecipeType<T> type, T recipe) {
		IRecipeLayoutBuilder b = new IRecipeLayoutBuilder();
		category(type).setRecipe(b, recipe, new IFocusGroup() {});
		return b;
	}
	public <T> GuiGraphics draw(RecipeType<T> type, T recipe) {
		GuiGraphics g = new GuiGraphics();
		category(type).draw(recipe, new IRecipeSlotsView() {}, g, 0, 0);
		return g;
	}
}
