package evbenor.java.client.shader.render;

import net.minecraft.class_1058;
import net.minecraft.class_11661;
import net.minecraft.class_1921;
import net.minecraft.class_3879;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

/**
 * Command queue for the shader mask capture. Every model submitted to it is drawn with the color
 * from setColor instead of its own tint; method_72954 empties it after each dispatch.
 */
public final class ShaderRenderCommandQueue extends class_11661 {
    /**
     * -1 is 0xFFFFFFFF, so models are opaque white until setColor is called.
     */
    private int color = -1;

    /**
     * Sets the color of the models submitted from now on, as an ARGB integer.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public <S> void method_73490(
        class_3879<? super S> model,
        S state,
        class_4587 matrices,
        class_1921 layer,
        int light,
        int overlay,
        int tintedColor,
        @Nullable class_1058 sprite,
        int outlineColor,
        @Nullable Object crumblingOverlay
    ) {
        super.method_73490(model, state, matrices, layer, light, overlay, this.color, sprite, outlineColor, crumblingOverlay);
    }
}
