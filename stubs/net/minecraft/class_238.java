// Stand-in for the game's axis-aligned box (no registry serves the game); members the mod does not name are the stand-in's own.
package net.minecraft;

import java.util.Optional;

public final class class_238 {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public class_238 method_1014(double value) {
        return new class_238(this.minX - value, this.minY - value, this.minZ - value, this.maxX + value, this.maxY + value, this.maxZ + value);
    }

    public class_238 method_989(double x, double y, double z) {
        return new class_238(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /** Grows the box in the direction of the vector only. */
    public class_238 method_18804(class_243 vec) {
        return new class_238(
            this.minX + Math.min(0.0D, vec.field_1352), this.minY + Math.min(0.0D, vec.field_1351), this.minZ + Math.min(0.0D, vec.field_1350),
            this.maxX + Math.max(0.0D, vec.field_1352), this.maxY + Math.max(0.0D, vec.field_1351), this.maxZ + Math.max(0.0D, vec.field_1350)
        );
    }

    public boolean intersects(class_238 other) {
        return this.minX < other.maxX && this.maxX > other.minX && this.minY < other.maxY && this.maxY > other.minY
            && this.minZ < other.maxZ && this.maxZ > other.minZ;
    }

    public boolean contains(class_243 pos) {
        return pos.field_1352 >= this.minX && pos.field_1352 < this.maxX && pos.field_1351 >= this.minY && pos.field_1351 < this.maxY
            && pos.field_1350 >= this.minZ && pos.field_1350 < this.maxZ;
    }

    /** Where the segment from start to end first enters this box, by the slab method. */
    public Optional<class_243> raycast(class_243 start, class_243 end) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        double[] min = {this.minX, this.minY, this.minZ};
        double[] max = {this.maxX, this.maxY, this.maxZ};
        double enter = 0.0D;
        double exit = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9D) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (min[axis] - from[axis]) / delta[axis];
            double t2 = (max[axis] - from[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        // A start inside the box gives the start itself here, since enter stays 0, unlike the
        // game's raycast, which gives empty when the segment begins inside the box.
        return enter <= exit ? Optional.of(start.method_1019(end.subtract(start).method_1021(enter))) : Optional.empty();
    }
}
