// Stand-in launcher: the class loader that runs the game stand-ins and the mod child-first through the Mixin transformer.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Loads game and mod classes child-first, passing their bytes through the Mixin transformer.
 * Each new instance gives the game and mod classes fresh static state.
 */
public final class GameClassLoader extends ClassLoader {

    static {
        registerAsParallelCapable();
    }

    private static final String[] CHILD_FIRST_PREFIXES = {
        "net.minecraft.", "com.mojang.", "net.fabricmc.api.", "net.fabricmc.fabric.",
        "net.fabricmc.loader.api.", "evbenor.java."
    };

    private final IMixinTransformer transformer;
    private final Set<String> mixinPackages;

    public GameClassLoader(ClassLoader parent, IMixinTransformer transformer, Set<String> mixinPackages) {
        super("stand-in-game", parent);
        this.transformer = transformer;
        this.mixinPackages = Set.copyOf(mixinPackages);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String mixinPackage : mixinPackages) {
            if (name.startsWith(mixinPackage)) {
                throw new ClassNotFoundException("Mixin classes must not be loaded: " + name);
            }
        }
        if (!isChildFirst(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                // Unlike the JDK's parent-first default, a name with one of these prefixes never
                // falls back to the parent's loadClass: the parent only supplies the .class
                // resource, and without one, loading fails.
                byte[] bytes = readParentBytes(name);
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private static boolean isChildFirst(String name) {
        for (String prefix : CHILD_FIRST_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private byte[] readParentBytes(String name) throws ClassNotFoundException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
