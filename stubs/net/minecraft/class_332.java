// Stand-in for the game's draw context (no registry serves the game): records the texts and fills drawn through it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        this.drawn.add("text \"" + text.getString() + "\" centred at " + centerX + "," + y + " " + class_9848.hex(color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " " + class_9848.hex(color));
    }
}
