// Stand-in for the game's entity renderer (no registry serves the game): makes and fills render states; a plain one submits nothing.
package net.minecraft;

import java.util.function.Supplier;

public class class_897<T extends class_1297, S extends class_10017> {
    private final Supplier<S> stateFactory;

    public class_897(Supplier<S> stateFactory) {
        this.stateFactory = stateFactory;
    }

    public final S createRenderState(T entity, float tickDelta) {
        S state = this.stateFactory.get();
        this.updateRenderState(entity, state, tickDelta);
        return state;
    }

    public void updateRenderState(T entity, S state, float tickDelta) {
        state.field_58171 = entity.method_5864();
        state.field_53325 = entity.method_23317();
        state.field_53326 = entity.method_23318();
        state.field_53327 = entity.method_23321();
    }

    public class_243 method_23169(S state) {
        return class_243.ZERO;
    }

    public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
    }
}
