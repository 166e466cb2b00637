// Stand-in for the game's item list (no registry serves the game): the items the stand-in's console can hand the player.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = new class_1792();
    public static final class_1792 SWORD = new class_1792(class_3489.field_42611);
    public static final class_1792 AXE = new class_1792(class_3489.field_42612);
    public static final class_1792 PICKAXE = new class_1792(class_3489.field_42614);
    public static final class_1792 TRIDENT = new class_1835();
    public static final class_1792 MACE = new class_9362();
    public static final class_1792 STICK = new class_1792();

    private class_1802() {
    }
}
