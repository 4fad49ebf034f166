// Stand-in for NeoForge's FluidStack: a fluid and an amount in mB (no data components), with JSON codecs and NBT save/parse.
package net.neoforged.neoforge.fluids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack {
	public static final FluidStack EMPTY = new FluidStack(null, 0);
	public static final Codec<Fluid> FLUID_NON_EMPTY_CODEC = ResourceLocation.CODEC.flatXmap(
			id -> BuiltInRegistries.FLUID.containsKey(id) && BuiltInRegistries.FLUID.get(id) != Fluids.EMPTY
					? DataResult.success(BuiltInRegistries.FLUID.get(id)) : DataResult.error(() -> "Unknown or empty fluid: " + id),
			fluid -> DataResult.success(BuiltInRegistries.FLUID.getKey(fluid)));
	public static final Codec<FluidStack> CODEC = RecordCodecBuilder.create(i -> i.group(
			FLUID_NON_EMPTY_CODEC.fieldOf("id").forGetter(FluidStack::getFluid),
			Codec.INT.fieldOf("amount").forGetter(FluidStack::getAmount)).apply(i, FluidStack::new));
	public static final Codec<FluidStack> OPTIONAL_CODEC = RecordCodecBuilder.create(i -> i.group(
			ResourceLocation.CODEC.optionalFieldOf("id", ResourceLocation.withDefaultNamespace("empty")).forGetter(s -> BuiltInRegistries.FLUID.getKey(s.getFluid())),
			Codec.INT.optionalFieldOf("amount", 0).forGetter(FluidStack::getAmount)).apply(i, (id, amount) -> new FluidStack(BuiltInRegistries.FLUID.get(id), amount)));

	private final Fluid fluid;
	private int amount;

	public FluidStack(Fluid fluid, int amount) {
		this.fluid = fluid;
		this.amount = amount;
	}

	public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }
	public int getAmount() { return isEmpty() ? 0 : amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public void grow(int by) { setAmount(amount + by); }
	public void shrink(int by) { grow(-by); }
	public boolean isEmpty() { return this == EMPTY || fluid == null || fluid == Fluids.EMPTY || amount <= 0; }
	public FluidStack copy() { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }
	public FluidStack copyWithAmount(int amount) { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }
	public boolean is(Fluid fluid) { return getFluid() == fluid; }
	public static boolean isSameFluid(FluidStack a, FluidStack b) { return a.is(b.getFluid()); }
	/**
	 * Compares the fluid only, because this stub has no data components; NeoForge also compares
	 * components.
	 */
	public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) { return isSameFluid(a, b); }

	public static boolean matches(FluidStack a, FluidStack b) {
		return a == b || (a.getAmount() == b.getAmount() && isSameFluidSameComponents(a, b));
	}

	public String getDescriptionId() {
		// Builds the key from the fluid's own id; NeoForge asks the fluid's FluidType, so flowing
		// water shares the water key there.
		ResourceLocation id = BuiltInRegistries.FLUID.getKey(getFluid());
		return "fluid_type." + id.getNamespace() + "." + id.getPath();
	}

	public Component getHoverName() { return Component.translatable(getDescriptionId()); }

	/**
	 * The lookup provider is ignored and no components are written; NeoForge encodes through its
	 * codec with registry access.
	 */
	public Tag save(HolderLookup.Provider lookupProvider) {
		if (isEmpty()) throw new IllegalStateException("Cannot encode empty FluidStack");
		CompoundTag tag = new CompoundTag();
		tag.putString("id", BuiltInRegistries.FLUID.getKey(fluid).toString());
		tag.putInt("amount", amount);
		return tag;
	}

	public static FluidStack parseOptional(HolderLookup.Provider lookupProvider, CompoundTag tag) {
		if (!tag.contains("id")) return EMPTY;
		return new FluidStack(BuiltInRegistries.FLUID.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("amount"));
	}
	public String toString() { return getAmount() + " " + getFluid(); }
}
