// Stand-in for the game's entity type (no registry serves the game): a size; the constants besides field_6097 are the stand-in's own.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>(0.6F, 1.8F);
    public static final class_1299<class_1309> ZOMBIE = new class_1299<>(0.6F, 1.95F);
    public static final class_1299<class_1297> ITEM = new class_1299<>(0.25F, 0.25F);

    public final float width;
    public final float height;

    private class_1299(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
