// Stand-in for the game's frame graph builder (no registry serves the game): imports framebuffers and runs the added passes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_9909 {
    private final List<Runnable> passes = new ArrayList<>();

    public class_9925<class_276> method_61914(String name, class_276 framebuffer) {
        return () -> framebuffer;
    }

    public void addPass(Runnable pass) {
        this.passes.add(pass);
    }

    public void method_61909(class_9922 allocator) {
        this.passes.forEach(Runnable::run);
    }
}
