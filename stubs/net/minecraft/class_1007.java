// Stand-in for the game's player renderer (no registry serves the game): a default skin and an armour feature; features also
// need method_62606.
package net.minecraft;

public class class_1007 extends class_922<class_1657, class_10055, class_591> {
    private static final class_12079 DEFAULT_SKIN = new class_12079(new class_12079.class_12081(class_2960.method_60656("textures/entity/player/wide/steve.png")));

    public class_1007() {
        super(class_10055::new, new class_591(), null);
        this.addFeature(new class_970(this));
    }

    @Override
    public void updateRenderState(class_1657 entity, class_10055 state, float tickDelta) {
        super.updateRenderState(entity, state, tickDelta);
        state.field_53520 = DEFAULT_SKIN;
    }

    @Override
    public class_2960 method_3885(class_10055 state) {
        return state.field_53520.comp_1626().comp_3627();
    }

    @Override
    public boolean method_62483(class_10055 state) {
        return super.method_62483(state) && this.method_62606(state);
    }

    public boolean method_62606(class_10055 state) {
        return true;
    }
}
