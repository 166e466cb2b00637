// Stand-in for the game's post-effect uniform values (no registry serves the game).
package net.minecraft;

import org.joml.Vector4f;

/**
 * Values print as type then value, unlike the default record form.
 */
public interface class_11287 {
    record class_11290(int value) implements class_11287 {
        @Override
        public String toString() {
            return "int " + this.value;
        }
    }

    record class_11288(float value) implements class_11287 {
        @Override
        public String toString() {
            return "float " + this.value;
        }
    }

    record class_11295(Vector4f value) implements class_11287 {
        @Override
        public String toString() {
            return "vec4 " + this.value.x + " " + this.value.y + " " + this.value.z + " " + this.value.w;
        }
    }
}
