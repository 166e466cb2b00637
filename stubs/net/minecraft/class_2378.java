// Stand-in for the game's registry (no registry serves the game): ids by value.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public final class class_2378<T> {
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    class_2378<T> add(String path, T value) {
        this.ids.put(value, class_2960.method_60656(path));
        return this;
    }

    public class_2960 method_10221(T value) {
        return this.ids.get(value);
    }

    /** The value registered under the path, or null. */
    public T get(String path) {
        for (Map.Entry<T, class_2960> entry : this.ids.entrySet()) {
            if (entry.getValue().path().equals(path)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
