// Stand-in for the game's matrix stack (no registry serves the game), on JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        this.stack.push(new Matrix4f());
    }

    public void method_22903() {
        this.stack.push(new Matrix4f(this.stack.peek()));
    }

    public void method_22904(double x, double y, double z) {
        this.stack.peek().translate((float) x, (float) y, (float) z);
    }

    public void method_22909() {
        this.stack.pop();
    }

    public Matrix4f peek() {
        return this.stack.peek();
    }
}
