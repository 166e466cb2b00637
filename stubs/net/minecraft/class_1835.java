// Stand-in for the game's trident item (no registry serves the game).
package net.minecraft;

public class class_1835 extends class_1792 {
}
