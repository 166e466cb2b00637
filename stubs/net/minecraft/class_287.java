// Stand-in for the game's buffer builder (no registry serves the game): counts the vertices and keeps their colours.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

public class class_287 implements class_4588 {
    private final Set<Integer> colors = new LinkedHashSet<>();
    private int vertices;

    public int vertices() {
        return this.vertices;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        this.vertices++;
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this.method_39415(alpha << 24 | red << 16 | green << 8 | blue);
    }

    @Override
    public class_4588 method_39415(int argb) {
        this.colors.add(argb);
        return this;
    }

    /**
     * UV, overlay, light, normal and line-width calls are ignored here, where the game's builder
     * writes them into the vertex.
     */
    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_60796(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    @Override
    public class_4588 method_75298(float width) {
        return this;
    }

    @Override
    public String toString() {
        return this.vertices + " vertices, colours " + this.colors.stream().map(class_9848::hex).collect(Collectors.joining(" "));
    }
}
