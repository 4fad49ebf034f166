// Stand-in for JEI's IRecipeSlotView: a slot given to tooltip callbacks.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {}
