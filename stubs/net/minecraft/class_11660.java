// Stand-in for the game's render command queue (no registry serves the game): model submissions.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_11660 {
    <S> void method_73490(class_3879<? super S> model, S state, class_4587 matrices, class_1921 layer, int light, int overlay,
        int tintedColor, @Nullable class_1058 sprite, int outlineColor, @Nullable Object crumblingOverlay);

    default <S> void method_73489(class_3879<? super S> model, S state, class_4587 matrices, class_1921 layer, int light, int overlay,
        int tintedColor, @Nullable class_1058 sprite) {
        this.method_73490(model, state, matrices, layer, light, overlay, tintedColor, sprite, 0, null);
    }
}
