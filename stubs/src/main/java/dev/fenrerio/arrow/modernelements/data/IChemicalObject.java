// Stand-in for ModernElements' IChemicalObject: an item that is a chemical.
package dev.fenrerio.arrow.modernelements.data;

public interface IChemicalObject {
	IChemicalDefinition getChemicalDefinition();
}
