// Stand-in for the game's camera (no registry serves the game): a position.
package net.minecraft;

public class class_4184 {
    public final class_243 pos;

    public class_4184(class_243 pos) {
        this.pos = pos;
    }
}
