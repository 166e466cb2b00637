// Stand-in for the game's GPU texture (no registry serves the game): a label; there are no pixels.
package com.mojang.blaze3d.textures;

public class GpuTexture {
    private final String label;

    public GpuTexture(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
