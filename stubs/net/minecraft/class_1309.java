// Stand-in for the game's living entity (no registry serves the game): a hurt timer and a main-hand stack.
package net.minecraft;

public class class_1309 extends class_1297 {
    public int hurtTime;
    public class_1799 mainHand = new class_1799(class_1802.AIR);

    public class_1309(class_1299<?> type, int id, double x, double y, double z) {
        super(type, id, x, y, z);
    }

    public class_1799 method_6047() {
        return this.mainHand;
    }
}
