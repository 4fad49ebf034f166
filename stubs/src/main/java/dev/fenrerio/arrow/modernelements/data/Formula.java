// Stand-in for ModernElements' Formula: amounts of chemicals or items, their maths, text and JSON codec.
package dev.fenrerio.arrow.modernelements.data;

import com.mojang.serialization.Codec;
import dev.fenrerio.arrow.modernelements.ModernElements;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Formula {
	private static final Formula EMPTY = new Formula(List.of());
	public static final Codec<Formula> CODEC = ChemicalStack.CODEC.listOf().xmap(l -> new Formula().mixAll(l), Formula::getComponents);
	private final List<ChemicalStack> components;
	private Formula(List<ChemicalStack> components) { this.components = components; }
	public Formula() { this(new ArrayList<>()); }
	public Formula(ResourceLocation id, float amount) { this(new ArrayList<>(List.of(new ChemicalStack(id, amount)))); }
	public static Formula empty() { return EMPTY; }
	public List<ChemicalStack> getComponents() { return components; }
	public boolean isEmpty() { return components.isEmpty(); }
	// Non-empty, amounts above 0, every id an existing item or fluid.
	public boolean isValid() {
		return !isEmpty() && components.stream().allMatch(c -> c.getAmount() > 0
				&& (BuiltInRegistries.ITEM.containsKey(c.getChemicalItemID()) || BuiltInRegistries.FLUID.containsKey(c.getChemicalItemID())));
	}

	public Formula copy() { return new Formula(new ArrayList<>(components)); }

	public Formula scale(float factor) {
		if (!isEmpty()) components.replaceAll(c -> new ChemicalStack(c.getChemicalItemID(), c.getAmount() * factor));
		return this;
	}

	public Formula mix(ChemicalStack stack) {
		for (int i = 0; i < components.size(); i++) {
			ChemicalStack c = components.get(i);
			if (c.getChemicalItemID().equals(stack.getChemicalItemID())) {
				components.set(i, new ChemicalStack(c.getChemicalItemID(), c.getAmount() + stack.getAmount()));
				return this;
			}
		}
		components.add(stack);
		return this;
	}

	private Formula mixAll(List<ChemicalStack> stacks) {
		stacks.forEach(this::mix);
		return this;
	}

	// Sum of amount x molar mass; another item counts through its own formula, ids already on the path count 0.
	public float getMolecularWeight() { return weight(new HashSet<>()); }

	private float weight(Set<ResourceLocation> path) {
		float w = 0;
		for (ChemicalStack c : components) {
			IChemicalDefinition d = c.definition();
			if (d != null) w += c.getAmount() * d.getMolarMass();
			else if (path.add(c.getChemicalItemID())) {
				w += c.getAmount() * ModernElements.getInstance().getFormulaRegistry().get(c.getChemicalItemID()).weight(path);
				path.remove(c.getChemicalItemID());
			}
		}
		return w;
	}

	@Override
	public boolean equals(Object o) { return o instanceof Formula f && new HashSet<>(f.components).equals(new HashSet<>(components)); }
	@Override
	public int hashCode() { return new HashSet<>(components).hashCode(); }
	// Symbols: "Fe8O2", "(H2O)2C6H10O5".
	@Override
	public String toString() { return text(false); }
	// Names: "iron x8, oxygen x2".
	public String toReadableString() { return text(true); }

	private String text(boolean readable) {
		StringBuilder b = new StringBuilder();
		for (ChemicalStack c : components) {
			IChemicalDefinition d = c.definition();
			float a = c.getAmount();
			String n = d == null ? c.getChemicalItemID().getPath() : readable ? d.getDisplayName() : d.getSymbol(), num = a == (int) a ? "" + (int) a : "" + a;
			if (readable) b.append(b.isEmpty() ? "" : ", ").append(n).append(" x").append(num);
			else b.append(a == 1 || d instanceof ElementDefinition ? n : "(" + n + ")").append(a == 1 ? "" : num);
		}
		return b.toString();
	}

	public static class Builder {
		private final Formula formula = new Formula();

		public Builder chem(String name, double amount) { return item(ModernElements.MOD_ID, name, amount); }

		public Builder chem(Object... pairs) {
			for (int i = 0; i + 1 < pairs.length; i += 2) chem((String) pairs[i], ((Number) pairs[i + 1]).doubleValue());
			return this;
		}

		public Builder item(String path, double amount) { return item("minecraft", path, amount); }

		public Builder item(String namespace, String path, double amount) {
			formula.mix(new ChemicalStack(ResourceLocation.fromNamespaceAndPath(namespace, path), (float) amount));
			return this;
		}

		public Formula build() { return formula.copy(); }
	}
}
