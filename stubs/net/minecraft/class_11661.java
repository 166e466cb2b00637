// Stand-in for the game's render command queue implementation (no registry serves the game): keeps and prints each submitted
// model until method_72954 empties it; the order is not kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class class_11661 implements class_11659 {
    private final List<class_11661.Command> commands = new ArrayList<>();

    @Override
    public class_11660 method_73529(int order) {
        return this;
    }

    @Override
    public <S> void method_73490(class_3879<? super S> model, S state, class_4587 matrices, class_1921 layer, int light, int overlay,
        int tintedColor, @Nullable class_1058 sprite, int outlineColor, @Nullable Object crumblingOverlay) {
        this.commands.add(new class_11661.Command(model, layer, new Matrix4f(matrices.peek()), light, overlay, tintedColor));
        class_310.method_1551().out.println("  " + this.getClass().getSimpleName() + " submit " + model + ": layer " + layer.name()
            + ", texture " + layer.texture() + ", light " + light + ", overlay " + overlay + ", tint " + class_9848.hex(tintedColor));
    }

    public List<class_11661.Command> commands() {
        return this.commands;
    }

    public void method_72954() {
        this.commands.clear();
    }

    public record Command(class_3879<?> model, class_1921 layer, Matrix4f pose, int light, int overlay, int tint) {
    }
}
