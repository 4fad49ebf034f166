// Stand-in for FML's annotation scan: reads class files on the classpath (dirs and non-JDK, non-Maven jars) with ASM and finds annotated classes.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.annotation.Annotation;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import org.objectweb.asm.*;

public class ClassScan {
	private static Map<String, Set<String>> index;

	public static synchronized List<Class<?>> annotated(Class<? extends Annotation> annotation) {
		if (index == null) {
			index = new HashMap<>();
			for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) scan(Path.of(entry).toAbsolutePath());
		}
		List<Class<?>> found = new ArrayList<>();
		for (String name : index.getOrDefault(Type.getDescriptor(annotation), Set.of())) {
			try {
				found.add(Class.forName(name, false, ClassScan.class.getClassLoader()));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Cannot load scanned class " + name, e);
			}
		}
		return found;
	}

	private static void scan(Path root) {
		try {
			if (Files.isDirectory(root)) {
				for (Path p : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) read(Files.readAllBytes(p));
			} else if (root.toString().endsWith(".jar") && Files.exists(root) && !root.startsWith(System.getProperty("java.home"))
					&& !root.toString().contains(File.separator + ".m2" + File.separator)) {
				try (JarFile jar = new JarFile(root.toFile())) {
					for (JarEntry e : Collections.list(jar.entries()))
						if (e.getName().endsWith(".class") && !e.getName().endsWith("module-info.class")) read(jar.getInputStream(e).readAllBytes());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Class scan failed at " + root, e);
		}
	}

	private static void read(byte[] bytes) {
		ClassReader reader = new ClassReader(bytes);
		String name = reader.getClassName().replace('/', '.');
		reader.accept(new ClassVisitor(Opcodes.ASM9) {
			// Only class-level annotations are indexed here; FML's scan data also records those on
			// fields and methods.
			public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
				index.computeIfAbsent(desc, d -> new TreeSet<>()).add(name);
				return null;
			}
		}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
	}
}
