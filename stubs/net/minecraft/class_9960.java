// Stand-in for the game's default framebuffer set (no registry serves the game): the entity outline handle.
package net.minecraft;

public class class_9960 {
    public class_9925<class_276> field_53097;
}
