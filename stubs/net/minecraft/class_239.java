// Stand-in for the game's hit result (no registry serves the game): a position and a type; a plain one is a miss.
package net.minecraft;

public class class_239 {
    private final class_243 pos;

    public class_239(class_243 pos) {
        this.pos = pos;
    }

    public class_239.class_240 method_17783() {
        return class_240.MISS;
    }

    public class_243 method_17784() {
        return this.pos;
    }

    public enum class_240 {
        MISS,
        BLOCK,
        ENTITY
    }
}
