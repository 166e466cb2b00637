// Stand-in for the game's block render manager (no registry serves the game); a plain placeholder the mod's code can name.
package net.minecraft;

public class class_776 {
}
