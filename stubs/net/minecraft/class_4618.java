// Stand-in for the game's outline vertex consumer provider (no registry serves the game): buffers outline vertices and draws them on method_23285.
package net.minecraft;

public class class_4618 implements class_4597 {
    private final class_4597.class_4598 immediate = class_4597.method_22991(new class_9799(1536));

    @Override
    public class_4588 method_73477(class_1921 layer) {
        return this.immediate.method_73477(layer.method_23289().orElse(layer));
    }

    public void method_23285() {
        this.immediate.method_22993();
    }
}
