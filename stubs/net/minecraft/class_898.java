// Stand-in for the game's entity render manager (no registry serves the game): the renderers by entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_898 {
    private final Map<class_1299<?>, class_897<?, ?>> renderers = new LinkedHashMap<>();

    public Map<class_1299<?>, class_897<?, ?>> renderers() {
        return this.renderers;
    }

    @SuppressWarnings("unchecked")
    public <E extends class_1297> class_10017 method_72977(E entity, float tickProgress) {
        return ((class_897<E, ?>) this.renderers.get(entity.method_5864())).createRenderState(entity, tickProgress);
    }

    public class_897<?, ?> method_68832(class_10017 state) {
        return this.renderers.get(state.field_58171);
    }
}
