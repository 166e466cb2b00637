// Stand-in for the game's GPU command encoder (no registry serves the game): prints the clears it is given.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;

import net.minecraft.class_310;
import net.minecraft.class_9848;

public class CommandEncoder {
    public void clearColorTexture(GpuTexture texture, int color) {
        class_310.method_1551().out.println("  " + texture + " <- clear " + class_9848.hex(color));
    }
}
