// Stand-in for the game's entity renderer factory (no registry serves the game); a plain placeholder the mod's code can name.
package net.minecraft;

public class class_5617 {
    public static class class_5618 {
    }
}
