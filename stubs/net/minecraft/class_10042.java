// Stand-in for the game's living entity render state (no registry serves the game): the hurt flag.
package net.minecraft;

public class class_10042 extends class_10017 {
    public boolean field_53460;
}
