// Stand-in for ModernElements' chemical fluid: a chemical's liquid or gas (its own source and flowing form).
package dev.fenrerio.arrow.modernelements.fluids;

import dev.fenrerio.arrow.modernelements.data.IChemicalAttributes;
import dev.fenrerio.arrow.modernelements.data.IChemicalDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public class ChemicalFluid extends FlowingFluid implements IChemicalAttributes {
	private final IChemicalDefinition definition;
	public ChemicalFluid(IChemicalDefinition definition) { this.definition = definition; }
	@Override
	public IChemicalDefinition getDefinition() { return definition; }
	@Override
	public Fluid getSource() { return this; }
	@Override
	public Fluid getFlowing() { return this; }
}
