// Stand-in for ModernElements' CompoundDefinition: a compound row of the chemical table (symbol = its formula, e.g. H2O).
package dev.fenrerio.arrow.modernelements.data;

public record CompoundDefinition(String getName, String getSymbol, CompoundType getCompoundType, MatterState getMatterState,
								 float getMeltingPoint, float getBoilingPoint, float getMolarMass) implements IChemicalDefinition {}
