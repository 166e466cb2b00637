// Stand-in for the game's GPU buffer slice (no registry serves the game); a plain placeholder.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
