// Stand-in for the game's living entity renderer (no registry serves the game): submits the model, then each feature while
// method_62483 allows; the constructor and addFeature are the stand-in's own.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> implements class_3883<S, M> {
    private final M model;
    private final class_2960 texture;
    private final List<class_3887<S, M>> features = new ArrayList<>();

    public class_922(Supplier<S> stateFactory, M model, class_2960 texture) {
        super(stateFactory);
        this.model = model;
        this.texture = texture;
    }

    public void addFeature(class_3887<S, M> feature) {
        this.features.add(feature);
    }

    @Override
    public M method_4038() {
        return this.model;
    }

    public class_2960 method_3885(S state) {
        return this.texture;
    }

    @Override
    public void updateRenderState(T entity, S state, float tickDelta) {
        super.updateRenderState(entity, state, tickDelta);
        this.method_62355(entity, state, tickDelta);
    }

    public void method_62355(T entity, S state, float tickDelta) {
        state.field_53460 = entity.hurtTime > 0;
    }

    public boolean method_62483(S state) {
        return true;
    }

    /** Overlay texture coordinates: u from the white flash, v 3 while hurt and 10 otherwise. */
    public static int method_23622(class_10042 state, float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F) | (state.field_53460 ? 3 : 10) << 16;
    }

    @Override
    public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        queue.method_73490(this.model, state, matrices, class_12249.entityCutout(this.method_3885(state)), state.light,
            method_23622(state, 0.0F), -1, null, state.field_61821, null);
        if (this.method_62483(state)) {
            for (class_3887<S, M> feature : this.features) {
                feature.method_4199(matrices, queue, state.light, state, 0.0F, 0.0F);
            }
        }
    }
}
