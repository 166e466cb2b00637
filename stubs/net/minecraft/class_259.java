// Stand-in for the game's voxel shape factory (no registry serves the game).
package net.minecraft;

public final class class_259 {
    private class_259() {
    }

    public static class_265 method_1078(class_238 box) {
        return new class_265(box);
    }
}
