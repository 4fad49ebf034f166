// Stand-in for Create's ProcessingOutput: item result with chance.
package com.simibubi.create.content.processing.recipe;
import com.google.gson.*;
import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
public class ProcessingOutput {
	public static final Codec<ProcessingOutput> CODEC = Codec.of(o -> {
		JsonElement j = ItemStack.CODEC.write(o.stack);
		if (o.chance != 1) j.getAsJsonObject().addProperty("chance", o.chance);
		return j;
	}, j -> {
		JsonObject o = j.getAsJsonObject();
		return new ProcessingOutput(ItemStack.CODEC.read(o), o.has("chance") ? o.get("chance").getAsFloat() : 1);
	});
	private ItemStack stack;
	private float chance;
	public ProcessingOutput(ItemStack stack, float chance) { this.stack = stack; this.chance = chance; }
	public ItemStack getStack() { return stack; }
	public float getChance() { return chance; }
	public ItemStack rollOutput(RandomSource random) {
		int count = 0;
		for (int i = 0; i < stack.getCount(); i++) if (random.nextFloat() < chance) count++;
		return count == 0 ? ItemStack.EMPTY : stack.copyWithCount(count);
	}
}
