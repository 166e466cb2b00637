// Stand-in for the game's vertex rendering helper (no registry serves the game): a shape's twelve box edges as line vertices.
package net.minecraft;

import org.joml.Vector3f;

public final class class_9974 {
    private class_9974() {
    }

    public static void method_62296(class_4587 matrices, class_4588 consumer, class_265 shape, double offsetX, double offsetY, double offsetZ, int color, float lineWidth) {
        // Only the shape's one box is outlined, so always twelve edges; the game's helper draws
        // each edge the shape reports, which differs for shapes made of several boxes.
        class_238 box = shape.box().method_989(offsetX, offsetY, offsetZ);
        for (int corner = 0; corner < 8; corner++) {
            for (int axis = 0; axis < 3; axis++) {
                if ((corner >> axis & 1) == 0) {
                    Vector3f from = corner(matrices, box, corner);
                    Vector3f to = corner(matrices, box, corner | 1 << axis);
                    Vector3f normal = new Vector3f(to).sub(from).normalize();
                    consumer.method_22912(from.x, from.y, from.z).method_39415(color).method_22914(normal.x, normal.y, normal.z).method_75298(lineWidth);
                    consumer.method_22912(to.x, to.y, to.z).method_39415(color).method_22914(normal.x, normal.y, normal.z).method_75298(lineWidth);
                }
            }
        }
    }

    private static Vector3f corner(class_4587 matrices, class_238 box, int corner) {
        return matrices.peek().transformPosition(
            (float) ((corner & 1) == 0 ? box.minX : box.maxX),
            (float) ((corner & 2) == 0 ? box.minY : box.maxY),
            (float) ((corner & 4) == 0 ? box.minZ : box.maxZ),
            new Vector3f()
        );
    }
}
