// Stand-in for ModernElements' IChemicalAttributes: a fluid that is a chemical; its attributes give the definition.
package dev.fenrerio.arrow.modernelements.data;

public interface IChemicalAttributes {
	IChemicalDefinition getDefinition();
	default IChemicalAttributes getAttributes() { return this; }
}
