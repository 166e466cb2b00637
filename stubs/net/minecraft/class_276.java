// Stand-in for the game's framebuffer (no registry serves the game): a name and a size; it prints what it receives.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTexture;

public class class_276 {
    public int field_1482;
    public int field_1481;
    private final String name;
    private final GpuTexture colorAttachment;

    protected class_276(String name) {
        this.name = name;
        this.colorAttachment = new GpuTexture(name);
    }

    public GpuTexture method_30277() {
        return this.colorAttachment;
    }

    public void method_1234(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
    }

    public void receive(String what) {
        class_310.method_1551().out.println("  " + this.name + " <- " + what);
    }

    @Override
    public String toString() {
        return this.name + " " + this.field_1482 + "x" + this.field_1481;
    }
}
