// Stand-in for the game's in-game HUD (no registry serves the game): it draws nothing itself.
package net.minecraft;

public class class_329 {
    public void method_1753(class_332 context, class_9779 tickCounter) {
    }
}
