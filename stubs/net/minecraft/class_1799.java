// Stand-in for the game's item stack (no registry serves the game).
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return this.item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return this.item.isIn(tag);
    }
}
