/*
 * Feature renderer for players that submits the model again, tinted with getOverlayRenderColor,
 * when shouldRenderOverlayFor matches the state. The texture comes from the body entry of
 * state.field_53520. Unlike the generic overlay, it ignores debugColorMode and always uses the
 * light it is given.
 */
package evbenor.java.client;

import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12079;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_591;
import net.minecraft.class_922;

public final class TargetPlayerOverlayFeatureRenderer extends class_3887<class_10055, class_591> {
    public TargetPlayerOverlayFeatureRenderer(class_3883<class_10055, class_591> context) {
        super(context);
    }

    @Override
    public void method_4199(
            class_4587 matrices,
            class_11659 queue,
            int light,
            class_10055 state,
            float limbAngle,
            float tickDelta
    ) {
        // The texture source is optional, so a player state without it gets no player overlay.
        if (!TargetHighlightRenderer.shouldRenderOverlayFor(state) || state.field_53520 == null) {
            return;
        }

        class_12079.class_12081 body = state.field_53520.comp_1626();
        if (body == null) {
            return;
        }

        // The texture is passed to the same layer factory that the generic overlay uses for an
        // entity's own texture.
        class_2960 texture = body.comp_3627();
        int color = TargetHighlightRenderer.getOverlayRenderColor();

        queue.method_73529(1).method_73489(
                method_17165(),
                state,
                matrices,
                class_12249.method_76000(texture),
                light,
                class_922.method_23622(state, 0.0f),
                color,
                null
        );
    }
}
