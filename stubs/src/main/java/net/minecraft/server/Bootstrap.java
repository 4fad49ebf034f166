// Stand-in for Minecraft's Bootstrap: registers vanilla_content.txt.
package net.minecraft.server;
import java.io.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
public class Bootstrap {
	private static boolean done;
	public static synchronized void bootStrap() {
		if (done) return;
		done = true;
		try (var r = new BufferedReader(new InputStreamReader(Bootstrap.class.getResourceAsStream("/vanilla_content.txt")))) {
			for (String line; (line = r.readLine()) != null; ) {
				String[] w = line.split(" ");
				if (w[0].startsWith("#")) continue;
				ResourceLocation id = ResourceLocation.parse(w[1]);
				if (w[0].equals("item")) Registry.register(BuiltInRegistries.ITEM, id, new Item(new Item.Properties().stacksTo(w.length > 2 ? Integer.parseInt(w[2]) : 64)));
				else if (w[0].equals("fluid") && w.length < 3) Registry.register(BuiltInRegistries.FLUID, id, new Fluid() {});
				else if (w[0].equals("fluid")) {
					FlowingFluid[] f = new FlowingFluid[2];
					for (int i = 0; i < 2; i++) f[i] = Registry.register(BuiltInRegistries.FLUID, ResourceLocation.parse(w[i + 1]), new FlowingFluid(() -> f[0], () -> f[1]));
				} else {
					// Every non-air block gets strength 1.5 and a same-id BlockItem; game blocks
					// differ in strength and some have no item.
					Block b = Registry.register(BuiltInRegistries.BLOCK, id, new Block(w[0].equals("air") ? BlockBehaviour.Properties.of().air() : BlockBehaviour.Properties.of().strength(1.5f)));
					Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(b, new Item.Properties()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
