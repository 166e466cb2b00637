// Stand-in for the game's player render state (no registry serves the game): the skin textures.
package net.minecraft;

public class class_10055 extends class_10042 {
    public class_12079 field_53520;
}
