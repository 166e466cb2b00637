// Stand-in for the game's skin textures (no registry serves the game): the body texture.
package net.minecraft;

public record class_12079(class_12079.class_12081 comp_1626) {
    public record class_12081(class_2960 comp_3627) {
    }
}
