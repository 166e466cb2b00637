/*
 * Feature renderer that submits a living entity's model a second time, tinted, when that entity is
 * the target TargetHighlightRenderer has prepared. For each render state it asks
 * shouldRenderOverlayFor whether the state matches. It then picks a render layer and light from
 * the current debugColorMode and takes its color from getOverlayRenderColor, so the fill follows
 * the ready or not-ready color and the occupancy setting.
 */
package evbenor.java.client;

import net.minecraft.class_10042;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_583;
import net.minecraft.class_922;

import evbenor.java.EvbeNor;
import evbenor.java.config.AttackHighlightConfig;
import evbenor.java.config.AttackHighlightConfigManager;

public final class TargetEntityOverlayFeatureRenderer<S extends class_10042, M extends class_583<? super S>>
        extends class_3887<S, M> {
    /**
     * Fixed light used by both white-mask modes, so the mask's brightness does not depend on the
     * scene light passed into the render call.
     */
    private static final int FULL_BRIGHT_LIGHT = 15_728_880;
    private static final class_2960 WHITE_MASK_TEXTURE = class_2960.method_60655(
            EvbeNor.MOD_ID,
            "textures/misc/white.png"
    );

    // Living entity renderer used to look up the entity's own texture
    private final class_922<?, S, M> renderer;

    /**
     * The instanceof test only guards the raw type; the cast to the S and M parameters is
     * unchecked, and a context that is not a class_922 makes construction throw.
     */
    @SuppressWarnings("unchecked")
    public TargetEntityOverlayFeatureRenderer(class_3883<S, M> context) {
        super(context);
        if (context instanceof class_922<?, ?, ?> livingRenderer) {
            this.renderer = (class_922<?, S, M>) livingRenderer;
        } else {
            throw new IllegalArgumentException("TargetEntityOverlayFeatureRenderer requires a LivingEntityRenderer context");
        }
    }

    @Override
    public void method_4199(
            class_4587 matrices,
            class_11659 queue,
            int light,
            S state,
            float limbAngle,
            float tickDelta
    ) {
        if (!TargetHighlightRenderer.shouldRenderOverlayFor(state)) {
            return;
        }

        // The two WHITE modes draw the mod's white mask with different layers at fixed light; any
        // other mode draws the entity's own texture at the light it was given.
        AttackHighlightConfig.DebugColorMode mode = AttackHighlightConfigManager.getConfig().debugColorMode;
        class_1921 renderLayer;
        int renderLight;

        if (mode == AttackHighlightConfig.DebugColorMode.WHITE_EMISSIVE) {
            renderLayer = class_12249.method_76002(WHITE_MASK_TEXTURE);
            renderLight = FULL_BRIGHT_LIGHT;
        } else if (mode == AttackHighlightConfig.DebugColorMode.WHITE_DECAL) {
            renderLayer = class_12249.method_76006(WHITE_MASK_TEXTURE);
            renderLight = FULL_BRIGHT_LIGHT;
        } else {
            class_2960 texture = renderer.method_3885(state);
            // With no entity texture there is nothing to tint, so the overlay is skipped for this
            // state.
            if (texture == null) {
                return;
            }
            renderLayer = class_12249.method_76000(texture);
            renderLight = light;
        }

        // Alpha here is already scaled by overlayOccupancy, so a low occupancy gives a faint fill
        // over the model.
        int color = TargetHighlightRenderer.getOverlayRenderColor();

        queue.method_73529(1).method_73490(
                method_17165(),
                state,
                matrices,
                renderLayer,
                renderLight,
                class_922.method_23622(state, 0.0f),
                color,
                null,
                state.field_61821,
                null
        );
    }
}
