// Stand-in for FML's ModLoader: finds @Mod classes, gives each its own bus, constructs them, registers @EventBusSubscriber classes, posts mod-bus events.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.ClassScan;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader {
	private static final List<ModContainer> MODS = new ArrayList<>();

	public static synchronized void loadMods() {
		if (!MODS.isEmpty()) return;
		for (Class<?> modClass : ClassScan.annotated(Mod.class)) {
			Mod mod = modClass.getAnnotation(Mod.class);
			if (!List.of(mod.dist()).contains(FMLEnvironment.dist)) continue;
			ModContainer container = new ModContainer(mod.value(), BusBuilder.builder().build());
			MODS.add(container);
			construct(modClass, container);
			for (Class<?> sub : ClassScan.annotated(EventBusSubscriber.class)) {
				EventBusSubscriber ann = sub.getAnnotation(EventBusSubscriber.class);
				boolean mine = ann.modid().isEmpty() ? sub.getPackageName().startsWith(modClass.getPackageName()) : ann.modid().equals(mod.value());
				if (mine && List.of(ann.value()).contains(FMLEnvironment.dist))
					(ann.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(sub);
			}
		}
	}

	/**
	 * Only IEventBus and ModContainer parameters are filled here; NeoForge's loader also accepts a
	 * Dist parameter.
	 */
	private static void construct(Class<?> modClass, ModContainer container) {
		for (Constructor<?> c : modClass.getDeclaredConstructors()) {
			Object[] args = new Object[c.getParameterCount()];
			for (int i = 0; i < args.length; i++) {
				Class<?> type = c.getParameterTypes()[i];
				args[i] = type == IEventBus.class ? container.getEventBus() : type == ModContainer.class ? container : null;
				if (args[i] == null) args = null;
				if (args == null) break;
			}
			if (args == null) continue;
			try {
				c.setAccessible(true);
				c.newInstance(args);
				return;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Failed to construct mod " + container.getModId(), e.getCause() != null ? e.getCause() : e);
			}
		}
		throw new IllegalStateException("No usable constructor on " + modClass.getName());
	}

	public static <T extends Event> T postModEvent(T event) {
		for (ModContainer container : MODS) container.getEventBus().post(event);
		return event;
	}
}
