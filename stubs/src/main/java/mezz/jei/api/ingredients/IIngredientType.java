// Stand-in for JEI's IIngredientType: an ingredient kind by class.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
	Class<? extends T> getIngredientClass();
}
