// Stand-in for NeoForge's mixin launch: boots the real Mixin with the configs named in each neoforge.mods.toml and weaves classes as they load.
package net.neoforged.fml.loading.mixin;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinLauncher {
    static Instrumentation inst;
    private static IMixinTransformer transformer;
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "net/bytebuddy/", "net/neoforged/fml/loading/mixin/"};

    public static synchronized void install() {
        if (transformer != null) return;
        try {
            inst = ByteBuddyAgent.install();
            // Named outright: ServiceLoader would otherwise try sponge-mixin's LaunchWrapper service first.
            System.setProperty("mixin.service", FMLMixinService.class.getName());
            // log4j-api comes without log4j-core here: its own simple logger, without the startup warning.
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
            MixinBootstrap.init();
            for (String config : configs()) Mixins.addConfiguration(config);
            var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = FMLMixinService.factory.createTransformer();
            // Prepares the configs now, so a target that already loaded fails here rather than silently.
            transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), "java.lang.Object");
        } catch (Exception e) {
            throw new IllegalStateException("Mixin runtime failed to start", e);
        }
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                if (loader == null || name == null || redefined != null) return null;
                for (String p : SKIP) if (name.startsWith(p)) return null;
                try {
                    byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    System.err.println("Mixin failed on " + name + ": " + t);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    // The [[mixins]] config names of every META-INF/neoforge.mods.toml on the classpath.
    static List<String> configs() throws IOException {
        List<String> out = new ArrayList<>();
        var urls = MixinLauncher.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
        for (URL url : Collections.list(urls)) {
            String section = "";
            try (var in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.strip();
                    // Lines are matched by pattern rather than parsed as TOML, so only a
                    // double-quoted config value on the same line as its key is found; a
                    // single-quoted string, which TOML and NeoForge's reader accept, is skipped.
                    if (line.startsWith("[")) section = line;
                    else if (section.equals("[[mixins]]") && line.matches("config\\s*=\\s*\"[^\"]+\".*"))
                        out.add(line.substring(line.indexOf('"') + 1, line.indexOf('"', line.indexOf('"') + 1)));
                }
            }
        }
        return out;
    }
}
