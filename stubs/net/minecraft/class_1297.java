// Stand-in for the game's entity (no registry serves the game): an id, a type, a position and a look vector; members the mod does not name are the stand-in's own.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private final int id;
    private final class_243 pos;
    public class_638 world;
    public class_243 look = new class_243(0.0D, 0.0D, 1.0D);

    public class_1297(class_1299<?> type, int id, double x, double y, double z) {
        this.type = type;
        this.id = id;
        this.pos = new class_243(x, y, z);
    }

    public boolean method_5805() {
        return true;
    }

    public boolean method_7325() {
        return false;
    }

    public int method_5628() {
        return this.id;
    }

    public class_1299<?> method_5864() {
        return this.type;
    }

    public double method_23317() {
        return this.pos.field_1352;
    }

    public double method_23318() {
        return this.pos.field_1351;
    }

    public double method_23321() {
        return this.pos.field_1350;
    }

    public class_238 method_5829() {
        double half = this.type.width / 2.0D;
        return new class_238(this.method_23317() - half, this.method_23318(), this.method_23321() - half,
            this.method_23317() + half, this.method_23318() + this.type.height, this.method_23321() + half);
    }

    public double method_5858(class_1297 other) {
        return this.pos.method_1025(other.pos);
    }

    public class_243 method_5836(float tickDelta) {
        return this.pos.method_1019(new class_243(0.0D, this.type.height * 0.9D, 0.0D));
    }

    public class_243 method_5828(float tickDelta) {
        return this.look;
    }

    /** The world holds no blocks, so a block raycast always misses at the end of the reach. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        return new class_239(this.method_5836(tickDelta).method_1019(this.method_5828(tickDelta).method_1021(maxDistance)));
    }
}
