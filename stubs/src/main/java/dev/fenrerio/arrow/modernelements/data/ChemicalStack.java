// Stand-in for ModernElements' ChemicalStack: an amount of one chemical (or item/fluid) id within a formula.
package dev.fenrerio.arrow.modernelements.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public record ChemicalStack(ResourceLocation getChemicalItemID, float getAmount) {
	public static final Codec<ChemicalStack> CODEC = RecordCodecBuilder.create(i -> i.group(
			ResourceLocation.CODEC.fieldOf("id").forGetter(ChemicalStack::getChemicalItemID),
			Codec.FLOAT.fieldOf("amount").forGetter(ChemicalStack::getAmount)).apply(i, ChemicalStack::new));

	public Item getChemicalItem() { return BuiltInRegistries.ITEM.get(getChemicalItemID); }
	public Fluid getChemicalFluid() { return BuiltInRegistries.FLUID.get(getChemicalItemID); }
	IChemicalDefinition definition() {
		if (getChemicalItem() instanceof IChemicalObject o) return o.getChemicalDefinition();
		return getChemicalFluid() instanceof IChemicalAttributes a ? a.getAttributes().getDefinition() : null;
	}
}
