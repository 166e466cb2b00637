// Stand-in for the game's clickable widget (no registry serves the game): a rectangle and a label; click is the stand-in's own.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return this.message;
    }

    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public abstract void click(double mouseX, double mouseY);

    @Override
    public String toString() {
        return "[" + this.x + "," + this.y + " " + this.width + "x" + this.height + "] " + this.message;
    }
}
