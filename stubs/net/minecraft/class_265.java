// Stand-in for the game's voxel shape (no registry serves the game): one box.
package net.minecraft;

public record class_265(class_238 box) {
}
