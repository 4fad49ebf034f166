// Stand-in for NeoForge's mixin launch: the Mixin service of a plain classpath client; bytes come from class loader resources.
package net.neoforged.fml.loading.mixin;

import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.ReEntranceLock;

public class FMLMixinService implements IMixinService, IClassProvider, IClassBytecodeProvider, ITransformerProvider, IClassTracker {
    static IMixinTransformerFactory factory;
    private final ReEntranceLock lock = new ReEntranceLock(1);
    private final ClassLoader loader = FMLMixinService.class.getClassLoader();

    public String getName() { return "NeoForge stand-in"; }
    public boolean isValid() { return true; }
    public void prepare() {}
    public Phase getInitialPhase() { return Phase.PREINIT; }
    public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory f) factory = f; }
    public void init() {}
    public void beginPhase() {}
    public void checkEnv(Object bootSource) {}
    public ReEntranceLock getReEntranceLock() { return lock; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return this; }
    public IClassTracker getClassTracker() { return this; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }
    public String getSideName() { return "CLIENT"; }
    public CompatibilityLevel getMinCompatibilityLevel() { return CompatibilityLevel.JAVA_8; }
    public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_25; }
    // Warnings and errors only, all on stderr: stdout carries the game's command answers.
    public ILogger getLogger(String name) {
        return new LoggerAdapterConsole(name) {
            @Override public void log(Level level, String msg, Object... args) { if (level.compareTo(Level.WARN) <= 0) super.log(level, msg, args); }
            @Override public void log(Level level, String msg, Throwable t) { if (level.compareTo(Level.WARN) <= 0) super.log(level, msg, t); }
        };
    }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transformers) throws ClassNotFoundException, IOException { return getClassNode(name, transformers, 0); }
    /**
     * The transformers flag is ignored, so the node always comes from the unmodified class file
     * resource; Mixin's bytecode provider contract lets a caller ask for the bytes after other
     * transformers have run.
     */
    public ClassNode getClassNode(String name, boolean transformers, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    public Collection<ITransformer> getTransformers() { return List.of(); }
    public Collection<ITransformer> getDelegatedTransformers() { return List.of(); }
    public void addTransformerExclusion(String name) {}

    public void registerInvalidClass(String name) {}
    public boolean isClassLoaded(String name) {
        if (MixinLauncher.inst == null) return false;
        for (Class<?> c : MixinLauncher.inst.getAllLoadedClasses()) if (c.getName().equals(name)) return true;
        return false;
    }
    public String getClassRestrictions(String name) { return ""; }
}
