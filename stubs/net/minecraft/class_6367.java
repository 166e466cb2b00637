// Stand-in for the game's simple framebuffer (no registry serves the game).
package net.minecraft;

public class class_6367 extends class_276 {
    public class_6367(String name, int width, int height, boolean useDepth) {
        super(name);
        this.method_1234(width, height);
    }
}
