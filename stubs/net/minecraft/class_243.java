// Stand-in for the game's 3D vector (no registry serves the game); members the mod does not name are the stand-in's own.
package net.minecraft;

public final class class_243 {
    public static final class_243 ZERO = new class_243(0.0D, 0.0D, 0.0D);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1019(class_243 other) {
        return new class_243(this.field_1352 + other.field_1352, this.field_1351 + other.field_1351, this.field_1350 + other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(this.field_1352 * factor, this.field_1351 * factor, this.field_1350 * factor);
    }

    public double method_1025(class_243 other) {
        return this.subtract(other).lengthSquared();
    }

    public class_243 subtract(class_243 other) {
        return this.method_1019(other.method_1021(-1.0D));
    }

    public double lengthSquared() {
        return this.field_1352 * this.field_1352 + this.field_1351 * this.field_1351 + this.field_1350 * this.field_1350;
    }

    public class_243 normalize() {
        double length = Math.sqrt(this.lengthSquared());
        return length < 1.0E-4D ? ZERO : this.method_1021(1.0D / length);
    }
}
