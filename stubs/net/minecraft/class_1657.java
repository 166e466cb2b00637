// Stand-in for the game's player entity (no registry serves the game): attack cooldown progress and reach.
package net.minecraft;

public class class_1657 extends class_1309 {
    public float attackCooldownProgress = 1.0F;

    public class_1657(int id, double x, double y, double z) {
        super(class_1299.field_6097, id, x, y, z);
    }

    public float method_7261(float baseTime) {
        return this.attackCooldownProgress;
    }

    public double method_55755() {
        return 3.0D;
    }
}
