// Stand-in for NeoForge's mixin launch: Mixin's global properties kept in one map.
package net.neoforged.fml.loading.mixin;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.asm.service.*;

public class FMLGlobalPropertyService implements IGlobalPropertyService {
    private static final Map<String, IPropertyKey> KEYS = new ConcurrentHashMap<>();
    private static final Map<IPropertyKey, Object> VALUES = new ConcurrentHashMap<>();

    public IPropertyKey resolveKey(String name) { return KEYS.computeIfAbsent(name, n -> new IPropertyKey() {}); }
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) { return (T) VALUES.get(key); }
    public void setProperty(IPropertyKey key, Object value) { if (value == null) VALUES.remove(key); else VALUES.put(key, value); }
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T def) { return (T) VALUES.getOrDefault(key, def); }
    public String getPropertyString(IPropertyKey key, String def) { Object v = VALUES.get(key); return v == null ? def : v.toString(); }
}
