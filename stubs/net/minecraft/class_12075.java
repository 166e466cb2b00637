// Stand-in for the game's camera render state (no registry serves the game): the camera position.
package net.minecraft;

public class class_12075 {
    public class_243 field_63078 = class_243.ZERO;
}
