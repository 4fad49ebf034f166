// Stand-in for Create's CreateRegistrate: registration and datagen.
package com.simibubi.create.foundation.data;
import com.google.gson.*;
import com.tterrag.registrate.builders.*;
import com.tterrag.registrate.providers.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
public class CreateRegistrate {
	private String modid;
	private List<Consumer<RegisterEvent>> regs = new ArrayList<>();
	private List<Supplier<Item>> tabItems;
	public Map<String, String> lang = new TreeMap<>();
	public Map<ResourceLocation, Set<String>> blockTags = new HashMap<>();
	public List<Consumer<RegistrateBlockstateProvider>> blockstateGens = new ArrayList<>();
	public List<Consumer<RegistrateItemModelProvider>> itemModelGens = new ArrayList<>();
	protected CreateRegistrate(String modid) { this.modid = modid; }
	public static CreateRegistrate create(String modid) { return new CreateRegistrate(modid); }
	public ResourceLocation id(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }
	public CreateRegistrate registerEventListeners(IEventBus bus) {
		bus.addListener(RegisterEvent.class, e -> regs.forEach(r -> r.accept(e)));
		bus.addListener(GatherDataEvent.class, this::onGatherData);
		return this;
	}
	public void add(ResourceKey<? extends Registry<?>> key, String name, Supplier<?> make, Consumer<Object> done) {
		Object[] made = new Object[1];
		regs.add(e -> {
			if (!e.getRegistryKey().equals(key)) return;
			made[0] = make.get();
			e.register((ResourceKey) key, id(name), () -> made[0]);
			done.accept(made[0]);
		});
		if (key == Registries.ITEM && tabItems != null) tabItems.add(() -> (Item) made[0]);
	}
	public <T extends Block> BlockBuilder<T, CreateRegistrate> block(String name, Function<BlockBehaviour.Properties, T> f) { return new BlockBuilder<>(this, this, name, f); }
	public <T extends BlockEntity> BlockEntityBuilder<T, CreateRegistrate> blockEntity(String name, BlockEntityBuilder.BlockEntityFactory<T> f) { return new BlockEntityBuilder<>(this, this, name, f); }
	public NoConfigBuilder<CreativeModeTab, CreativeModeTab, CreateRegistrate> defaultCreativeTab(String name, Consumer<CreativeModeTab.Builder> config) {
		List<Supplier<Item>> items = tabItems = new ArrayList<>();
		return new NoConfigBuilder<>(this, this, name, Registries.CREATIVE_MODE_TAB, () -> {
			CreativeModeTab.Builder b = CreativeModeTab.builder();
			config.accept(b);
			return b.displayItems((params, out) -> items.forEach(i -> out.accept(new ItemStack(i.get())))).build();
		});
	}
	public CreateRegistrate addRawLang(String key, String value) { lang.put(key, value); return this; }
	public static String toEnglishName(String name) {
		StringJoiner j = new StringJoiner(" ");
		for (String w : name.split("_")) j.add(w.substring(0, 1).toUpperCase() + w.substring(1));
		return j.toString();
	}
	/**
	 * Writes only blockstates, item models, the en_us lang file and block tags, unlike Registrate,
	 * whose providers also cover loot tables, recipes and other data.
	 */
	private void onGatherData(GatherDataEvent event) {
		PackOutput out = event.getGenerator().getPackOutput();
		event.getGenerator().addProvider(true, new DataProvider() {
			public CompletableFuture<?> run(CachedOutput c) {
				Map<PackOutput.PathProvider, Map<ResourceLocation, Supplier<JsonObject>>> files = new HashMap<>();
				if (event.includeClient()) {
					var bs = new RegistrateBlockstateProvider(CreateRegistrate.this);
					blockstateGens.forEach(g -> g.accept(bs));
					var im = new RegistrateItemModelProvider(CreateRegistrate.this);
					itemModelGens.forEach(g -> g.accept(im));
					JsonObject l = new JsonObject();
					lang.forEach(l::addProperty);
					files.put(out.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates"), bs.states);
					files.put(out.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models"), im.models);
					files.put(out.createPathProvider(PackOutput.Target.RESOURCE_PACK, "lang"), Map.of(id("en_us"), () -> l));
				}
				if (event.includeServer()) {
					Map<ResourceLocation, Supplier<JsonObject>> tags = new HashMap<>();
					blockTags.forEach((tag, ids) -> tags.put(tag, () -> {
						JsonObject o = new JsonObject();
						JsonArray a = new JsonArray();
						ids.forEach(a::add);
						o.add("values", a);
						return o;
					}));
					files.put(out.createPathProvider(PackOutput.Target.DATA_PACK, "tags/block"), tags);
				}
				List<CompletableFuture<?>> all = new ArrayList<>();
				files.forEach((paths, m) -> m.forEach((id, json) -> all.add(DataProvider.saveStable(c, json.get(), paths.json(id)))));
				return CompletableFuture.allOf(all.toArray(CompletableFuture[]::new));
			}
			public String getName() { return "Registrate: " + modid; }
		});
	}
}
