// Stand-in for the game's object allocator (no registry serves the game); a plain placeholder the mod's code can name.
package net.minecraft;

public class class_9922 {
    public static final class_9922 field_52741 = new class_9922();
}
