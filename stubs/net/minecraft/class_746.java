// Stand-in for the game's local client player (no registry serves the game).
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(int id, double x, double y, double z) {
        super(id, x, y, z);
    }
}
