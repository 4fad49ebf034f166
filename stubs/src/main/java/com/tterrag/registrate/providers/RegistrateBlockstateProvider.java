// Stand-in for Registrate's RegistrateBlockstateProvider: collects blockstates.
package com.tterrag.registrate.providers;
import com.google.gson.JsonObject;
import com.simibubi.create.foundation.data.CreateRegistrate;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.client.model.generators.*;
public class RegistrateBlockstateProvider {
	private CreateRegistrate owner;
	public Map<ResourceLocation, Supplier<JsonObject>> states = new LinkedHashMap<>();
	public RegistrateBlockstateProvider(CreateRegistrate owner) { this.owner = owner; }
	public BlockModelProvider models() { return new BlockModelProvider(); }
	public ResourceLocation modLoc(String path) { return owner.id(path); }
	public MultiPartBlockStateBuilder getMultipartBuilder(Block b) {
		MultiPartBlockStateBuilder m = new MultiPartBlockStateBuilder(b);
		states.put(BuiltInRegistries.BLOCK.getKey(b), m::toJson);
		return m;
	}
	/**
	 * A second call for the same block replaces the earlier builder in this stub, whereas NeoForge
	 * returns the existing builder and fails if that one is a multipart builder.
	 */
	public VariantBlockStateBuilder getVariantBuilder(Block b) {
		VariantBlockStateBuilder v = new VariantBlockStateBuilder(b);
		states.put(BuiltInRegistries.BLOCK.getKey(b), v::toJson);
		return v;
	}
	public void horizontalBlock(Block b, ModelFile model) {
		getVariantBuilder(b).forAllStates(s -> ConfiguredModel.builder().modelFile(model)
				.rotationY(((int) s.getValue(BlockStateProperties.HORIZONTAL_FACING).toYRot() + 180) % 360).build());
	}
}
