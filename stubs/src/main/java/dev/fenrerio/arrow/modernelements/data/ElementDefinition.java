// Stand-in for ModernElements' ElementDefinition: an element row of the chemical table.
package dev.fenrerio.arrow.modernelements.data;

public record ElementDefinition(String getName, String getSymbol, int getAtomicNumber, MatterState getMatterState,
								float getMeltingPoint, float getBoilingPoint, float getMolarMass) implements IChemicalDefinition {}
