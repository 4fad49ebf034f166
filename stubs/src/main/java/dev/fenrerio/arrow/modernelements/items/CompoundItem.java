// Stand-in for ModernElements' CompoundItem: a compound; its formula counts the elements of its symbol (H2O: H 2, O 1).
package dev.fenrerio.arrow.modernelements.items;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.data.CompoundDefinition;
import dev.fenrerio.arrow.modernelements.data.Formula;
import java.util.regex.*;

public class CompoundItem extends ChemicalItem {
	private static final Pattern PART = Pattern.compile("([A-Z][a-z]?)(\\d*)");
	public CompoundItem(CompoundDefinition definition, Properties properties) { super(definition, properties); }
	public CompoundDefinition getDefinition() { return (CompoundDefinition) getChemicalDefinition(); }

	public Formula getFormula() {
		Formula.Builder b = new Formula.Builder();
		Matcher m = PART.matcher(getDefinition().getSymbol());
		while (m.find()) b.chem(ModernElements.elementName(m.group(1)), m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2)));
		return b.build();
	}
}
