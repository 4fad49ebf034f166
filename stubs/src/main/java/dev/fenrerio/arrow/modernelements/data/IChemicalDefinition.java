// Stand-in for ModernElements' IChemicalDefinition: name, symbol, state, melting/boiling points, molar mass.
package dev.fenrerio.arrow.modernelements.data;

import dev.fenrerio.arrow.modernelements.libs.ChemUtils;
import net.minecraft.network.chat.Component;

public interface IChemicalDefinition {
	String getName();
	String getSymbol();
	MatterState getMatterState();
	float getMeltingPoint();
	float getBoilingPoint();
	float getMolarMass();

	default String getDisplayName() { return getName().replace('_', ' '); }
	default Component getComponent() { return ChemUtils.toSubscript(getDisplayName() + " (" + getSymbol() + ")"); }
}
