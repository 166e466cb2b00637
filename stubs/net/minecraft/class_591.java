// Stand-in for the game's player model (no registry serves the game).
package net.minecraft;

public class class_591 extends class_583<class_10055> {
    public class_591() {
        super("player model");
    }
}
