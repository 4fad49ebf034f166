// Stand-in for ModernElements' ChemicalItem: an item (chemical, dust or nugget) that is a chemical of the table.
package dev.fenrerio.arrow.modernelements.items;

import dev.fenrerio.arrow.modernelements.data.IChemicalDefinition;
import dev.fenrerio.arrow.modernelements.data.IChemicalObject;
import net.minecraft.world.item.Item;

public class ChemicalItem extends Item implements IChemicalObject {
	private final IChemicalDefinition definition;

	public ChemicalItem(IChemicalDefinition definition, Properties properties) {
		super(properties);
		this.definition = definition;
	}

	@Override
	public IChemicalDefinition getChemicalDefinition() { return definition; }
}
