// Stand-in for the game's item tags (no registry serves the game).
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_42611 = new class_6862<>(class_2960.method_60656("swords"));
    public static final class_6862<class_1792> field_42612 = new class_6862<>(class_2960.method_60656("axes"));
    public static final class_6862<class_1792> field_42614 = new class_6862<>(class_2960.method_60656("pickaxes"));

    private class_3489() {
    }
}
