// Stand-in for the game's model (no registry serves the game): a named quad of four vertices.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_3879<S> {
    private final String name;

    public class_3879(String name) {
        this.name = name;
    }

    public void render(Matrix4f pose, class_4588 consumer, int light, int overlay, int color) {
        for (int i = 0; i < 4; i++) {
            Vector3f pos = pose.transformPosition(i & 1, i >> 1, 0.0F, new Vector3f());
            consumer.method_22912(pos.x, pos.y, pos.z).method_39415(color).method_22913(i & 1, i >> 1)
                .method_60796(overlay & 0xFFFF, overlay >> 16).method_22921(light & 0xFFFF, light >> 16).method_22914(0.0F, 0.0F, 1.0F);
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
