// Stand-in for the game's text renderer (no registry serves the game); a plain placeholder the mod's code can name.
package net.minecraft;

public class class_327 {
}
