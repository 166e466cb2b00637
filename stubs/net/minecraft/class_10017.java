// Stand-in for the game's entity render state (no registry serves the game); light is the stand-in's own (sky light 15).
package net.minecraft;

public class class_10017 {
    public class_1299<?> field_58171;
    public double field_53325;
    public double field_53326;
    public double field_53327;
    public int field_61821;
    public int light = 15 << 20;
}
