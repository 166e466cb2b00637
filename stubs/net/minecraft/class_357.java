// Stand-in for the game's slider (no registry serves the game): a click sets the value from the mouse x across the inner
// width, applies it when it changed, then updates the label.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void click(double mouseX, double mouseY) {
        double old = this.field_22753;
        this.field_22753 = Math.min(Math.max((mouseX - (this.x + 4)) / (this.width - 8), 0.0D), 1.0D);
        if (old != this.field_22753) {
            this.method_25344();
        }
        this.method_25346();
    }

    @Override
    public String toString() {
        return "slider " + super.toString();
    }
}
