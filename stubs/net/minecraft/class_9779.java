// Stand-in for the game's render tick counter (no registry serves the game); a plain placeholder the mod's code can name.
package net.minecraft;

public class class_9779 {
}
