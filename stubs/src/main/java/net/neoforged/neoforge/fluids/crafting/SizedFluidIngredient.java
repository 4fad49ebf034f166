// Stand-in for NeoForge's SizedFluidIngredient: a fluid ingredient with an amount; test needs the fluid and at least that amount.
package net.neoforged.neoforge.fluids.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Arrays;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * A fluid ingredient plus a positive amount, checked in the constructor; a fluid passes test when
 * the ingredient matches and it holds at least that amount.
 */
public final class SizedFluidIngredient {
	public static final Codec<SizedFluidIngredient> FLAT_CODEC = RecordCodecBuilder.create(i -> i.group(
			FluidIngredient.MAP_CODEC_NONEMPTY.forGetter(SizedFluidIngredient::ingredient),
			Codec.INT.optionalFieldOf("amount", 1000).forGetter(SizedFluidIngredient::amount)).apply(i, SizedFluidIngredient::new));

	private final FluidIngredient ingredient;
	private final int amount;

	public SizedFluidIngredient(FluidIngredient ingredient, int amount) {
		if (amount <= 0) throw new IllegalArgumentException("Size must be positive");
		this.ingredient = ingredient;
		this.amount = amount;
	}

	public static SizedFluidIngredient of(FluidStack stack) { return of(stack.getFluid(), stack.getAmount()); }
	public static SizedFluidIngredient of(Fluid fluid, int amount) { return new SizedFluidIngredient(FluidIngredient.of(fluid), amount); }
	public FluidIngredient ingredient() { return ingredient; }
	public int amount() { return amount; }

	public FluidStack[] getFluids() {
		return Arrays.stream(ingredient.getStacks()).map(s -> s.copyWithAmount(amount)).toArray(FluidStack[]::new);
	}

	public boolean test(FluidStack stack) { return ingredient.test(stack) && stack.getAmount() >= amount; }

	@Override
	public boolean equals(Object o) { return o instanceof SizedFluidIngredient s && amount == s.amount && ingredient.equals(s.ingredient); }

	@Override
	public int hashCode() { return ingredient.hashCode() * 31 + amount; }
}
