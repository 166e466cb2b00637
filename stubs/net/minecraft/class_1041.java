// Stand-in for the game's window (no registry serves the game): the framebuffer size and a GUI scale of 3.
package net.minecraft;

public class class_1041 {
    public static final int GUI_SCALE = 3;
    public int width = 1920;
    public int height = 1080;

    public int method_4489() {
        return this.width;
    }

    public int method_4506() {
        return this.height;
    }
}
