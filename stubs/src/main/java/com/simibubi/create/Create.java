// Stand-in for Create's Create: registers Create content at bootstrap.
package com.simibubi.create;
import com.simibubi.create.content.kinetics.simpleRelays.CogWheelBlock;
import com.simibubi.create.content.logistics.filter.FilterItem;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BlockBehaviour.Properties;
public class Create {
	public static final String ID = "create";
	private static boolean done;
	public static ResourceLocation asResource(String path) { return ResourceLocation.fromNamespaceAndPath(ID, path); }
	public static synchronized void bootstrap() {
		if (done) return;
		done = true;
		// Registers just these ids, each as a bare item plus a plain or stub block of strength 2,
		// unlike Create, which registers its content through Registrate with per-block properties.
		for (String name : List.of("cogwheel", "large_cogwheel", "shaft", "blaze_burner", "zinc_block", "veridium", "asurine", "crimsite", "ochrum", "limestone")) {
			Properties p = Properties.of().strength(2f);
			Block block = switch (name) {
				case "cogwheel" -> new CogWheelBlock(false, p.noOcclusion());
				case "large_cogwheel" -> new CogWheelBlock(true, p.noOcclusion());
				case "blaze_burner" -> new BlazeBurnerBlock(p.noOcclusion());
				default -> new Block(p);
			};
			Registry.register(BuiltInRegistries.BLOCK, asResource(name), block);
			Registry.register(BuiltInRegistries.ITEM, asResource(name), new BlockItem(block, new Item.Properties()));
		}
		for (String name : List.of("blaze_cake", "precision_mechanism", "golden_sheet", "zinc_nugget", "zinc_ingot", "andesite_alloy"))
			Registry.register(BuiltInRegistries.ITEM, asResource(name), new Item(new Item.Properties()));
		Registry.register(BuiltInRegistries.ITEM, asResource("filter"), new FilterItem(new Item.Properties()));
		for (AllRecipeTypes type : AllRecipeTypes.values()) type.register();
	}
}
