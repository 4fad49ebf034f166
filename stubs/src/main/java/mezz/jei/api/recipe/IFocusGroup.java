// Stand-in for JEI's IFocusGroup: the (empty) focus a recipe opens with.
package mezz.jei.api.recipe;

public interface IFocusGroup {}
