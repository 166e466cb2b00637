// Stand-in for the game's armour feature renderer (no registry serves the game): submits an armour model.
package net.minecraft;

public class class_970 extends class_3887<class_10055, class_591> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/equipment/humanoid/iron.png");
    private final class_583<class_10055> model = new class_583<>("armor model");

    public class_970(class_3883<class_10055, class_591> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_11659 queue, int light, class_10055 state, float limbAngle, float tickDelta) {
        queue.method_73489(this.model, state, matrices, class_12249.entityCutout(TEXTURE), light, class_922.method_23622(state, 0.0F), -1, null);
    }
}
