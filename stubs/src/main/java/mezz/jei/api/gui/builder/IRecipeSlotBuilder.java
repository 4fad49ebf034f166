// Stand-in for JEI's IRecipeSlotBuilder: records role, position, contents, fluid gauge, tooltip callbacks.
package mezz.jei.api.gui.builder;

import java.util.*;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public class IRecipeSlotBuilder implements IRecipeSlotView {
	public final RecipeIngredientRole role;
	public final int x, y;
	public final List<Object> contents = new ArrayList<>();
	public long fluidCapacity;
	private final List<IRecipeSlotRichTooltipCallback> callbacks = new ArrayList<>();
	public IRecipeSlotBuilder(RecipeIngredientRole role, int x, int y) { this.role = role; this.x = x; this.y = y; }
	public IRecipeSlotBuilder addIngredients(Ingredient ingredient) { contents.addAll(List.of(ingredient.getItems())); return this; }
	public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients) { contents.addAll(ingredients); return this; }
	public IRecipeSlotBuilder addItemStack(ItemStack stack) { contents.add(stack); return this; }
	public IRecipeSlotBuilder addItemLike(ItemLike item) { return addItemStack(new ItemStack(item)); }
	public IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount) { contents.add(new FluidStack(fluid, (int) amount)); return this; }
	/**
	 * Keeps only the capacity; showCapacity, width and height are ignored, whereas JEI uses them
	 * to draw the fluid gauge.
	 */
	public IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height) { fluidCapacity = capacity; return this; }
	public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback callback) { callbacks.add(callback); return this; }
	/**
	 * Not in JEI: runs each callback on a fresh builder.
	 */
	public List<Component> tooltip() {
		ITooltipBuilder t = new ITooltipBuilder();
		callbacks.forEach(c -> c.onRichTooltip(this, t));
		return t.lines;
	}
}
