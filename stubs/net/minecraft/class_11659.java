// Stand-in for the game's ordered render command queue (no registry serves the game).
package net.minecraft;

public interface class_11659 extends class_11660 {
    class_11660 method_73529(int order);
}
