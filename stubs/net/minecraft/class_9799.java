// Stand-in for the game's buffer allocator (no registry serves the game); a plain placeholder the mod's code can name.
package net.minecraft;

public class class_9799 {
    public class_9799(int size) {
    }
}
