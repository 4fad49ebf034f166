// Stand-in for JEI's IRecipeSlotsView: the slots given to draw.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}
