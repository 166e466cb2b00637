// Stand-in for the game's frame graph resource handle (no registry serves the game).
package net.minecraft;

@FunctionalInterface
public interface class_9925<T> {
    T get();
}
