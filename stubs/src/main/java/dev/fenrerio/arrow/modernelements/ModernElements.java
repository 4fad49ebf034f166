// Stand-in for ModernElements' ModernElements: bootstrap registers modernelements/chemicals.csv; getInstance gives the registries.
package dev.fenrerio.arrow.modernelements;

import dev.architectury.registry.registries.RegistrySupplier;
import dev.fenrerio.arrow.modernelements.api.registries.*;
import dev.fenrerio.arrow.modernelements.data.*;
import dev.fenrerio.arrow.modernelements.items.*;
import dev.fenrerio.arrow.modernelements.registries.*;
import java.io.*;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ModernElements {
	public static final String MOD_ID = "modernelements";
	private static final ModernElements INSTANCE = new ModernElements();
	private static final Map<Integer, RegistrySupplier<Item>> ELEMENTS = new HashMap<>();
	private static final Map<String, RegistrySupplier<Item>> COMPOUNDS = new HashMap<>();
	private static final Map<CompoundType, List<RegistrySupplier<Item>>> BY_TYPE = new EnumMap<>(CompoundType.class);
	private static final Map<String, String> SYMBOLS = new HashMap<>();
	private final FormulaRegistry formulas = new FormulaRegistry();
	private final FormulaReloadListener reloadListener = new FormulaReloadListener(formulas);
	private final ICompoundRegistry compounds = new ICompoundRegistry() {
		public Map<CompoundType, List<RegistrySupplier<Item>>> getCompounds() { return BY_TYPE; }
		public RegistrySupplier<Item> getSupplier(String name) { return COMPOUNDS.get(name); }
	};
	public static ModernElements getInstance() { return INSTANCE; }
	public IFormulaRegistry getFormulaRegistry() { return formulas; }
	public FormulaReloadListener getFormulaReloadListener() { return reloadListener; }
	public IElementRegistry getElementRegistry() { return ELEMENTS::get; }
	public ICompoundRegistry getCompoundRegistry() { return compounds; }
	// Each row: chemical item, dust, nugget, liquid, gas; then the containers.
	public static synchronized void bootstrap() {
		if (!SYMBOLS.isEmpty()) return;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(ModernElements.class.getResourceAsStream("/modernelements/chemicals.csv")))) {
			for (String[] c : r.lines().filter(l -> !l.startsWith("#")).map(l -> l.trim().split(",")).toList()) {
				MatterState st = Arrays.stream(MatterState.values()).filter(v -> v.name().startsWith(c[4])).findFirst().get();
				float mp = Float.parseFloat(c[5]), bp = Float.parseFloat(c[6]), m = Float.parseFloat(c[7]);
				IChemicalDefinition def;
				if (c[1].equals("E")) {
					def = new ElementDefinition(c[0], c[3], Integer.parseInt(c[2]), st, mp, bp, m);
					SYMBOLS.put(c[3], c[0]);
					ELEMENTS.put(Integer.parseInt(c[2]), register(BuiltInRegistries.ITEM, c[0], new ChemicalItem(def, new Item.Properties())));
				} else {
					CompoundDefinition cd = new CompoundDefinition(c[0], c[3], CompoundType.valueOf(c[2]), st, mp, bp, m);
					RegistrySupplier<Item> s = register(BuiltInRegistries.ITEM, c[0], new CompoundItem(cd, new Item.Properties()));
					COMPOUNDS.put(c[0], s);
					BY_TYPE.computeIfAbsent(cd.getCompoundType(), t -> new ArrayList<>()).add(s);
					def = cd;
				}
				SolidsRegistry.register(def);
				LiquidsRegistry.register(def);
				GasesRegistry.register(def);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Objects.requireNonNull(ModItemRegistry.DUST_JAR);
	}

	public static <T> RegistrySupplier<T> register(Registry<? super T> registry, String path, T value) {
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
		Registry.register(registry, id, value);
		return new RegistrySupplier<>() {
			public T get() { return value; }
			public ResourceLocation getId() { return id; }
		};
	}

	public static String elementName(String symbol) { return SYMBOLS.get(symbol); }
}
