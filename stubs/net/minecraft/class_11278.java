// Stand-in for the game's projection matrix buffer (no registry serves the game); a plain placeholder the mod's code can name.
package net.minecraft;

public class class_11278 {
    public class_11278(String name, float near, float far, boolean invertY) {
    }
}
