// Stand-in for the game's entity model (no registry serves the game).
package net.minecraft;

public class class_583<S> extends class_3879<S> {
    public class_583(String name) {
        super(name);
    }
}
