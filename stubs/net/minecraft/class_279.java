// Stand-in for the game's post-effect processor (no registry serves the game): checks the shaders and targets when built,
// then prints each pass with its targets and uniforms when the frame graph runs it. There are no pixels.
package net.minecraft;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class class_279 implements AutoCloseable {
    public static final class_2960 field_53104 = class_2960.method_60656("main");
    private final class_9962 pipeline;
    private final class_2960 id;

    private class_279(class_9962 pipeline, class_2960 id) {
        this.pipeline = pipeline;
        this.id = id;
    }

    public static class_279 method_1256(class_9962 pipeline, class_1060 textureManager, Set<class_2960> availableExternalTargets, class_2960 id,
        class_11278 projection) throws class_10151.class_10152 {
        class_310 client = class_310.method_1551();
        for (class_9962.class_9967 pass : pipeline.passes()) {
            client.method_62887().load(pass.vertexShaderId(), "vsh");
            client.method_62887().load(pass.fragmentShaderId(), "fsh");
            for (class_9962.class_9968 input : pass.inputs()) {
                if (!availableExternalTargets.contains(input.targetId()) && !pipeline.internalTargets().containsKey(input.targetId())) {
                    throw new class_10151.class_10152("Missing target " + input.targetId() + " in " + id);
                }
            }
        }
        client.out.println("  post effect " + id + " built: passes " + pipeline.passes().stream().map(pass -> pass.vertexShaderId() + "+" + pass.fragmentShaderId()
            + " -> " + pass.outputTarget()).toList() + ", internal targets " + pipeline.internalTargets().keySet());
        return new class_279(pipeline, id);
    }

    public void method_62234(class_9909 frameGraph, int width, int height, class_279.class_9961 framebufferSet) {
        // Adds one frame-graph pass that only prints each shader pass with its resolved targets,
        // where the game's processor draws every pass into its output target.
        frameGraph.addPass(() -> {
            for (class_9962.class_9967 pass : this.pipeline.passes()) {
                StringBuilder line = new StringBuilder("  post pass " + pass.fragmentShaderId() + " " + width + "x" + height + ":");
                for (class_9962.class_9968 input : pass.inputs()) {
                    line.append(' ').append(input.samplerName()).append('=').append(target(framebufferSet, input.targetId()));
                }
                line.append(" -> ").append(target(framebufferSet, pass.outputTarget())).append(' ').append(pass.uniforms());
                class_310.method_1551().out.println(line);
            }
        });
    }

    private static String target(class_279.class_9961 framebufferSet, class_2960 id) {
        class_9925<class_276> handle = framebufferSet.method_62224(id);
        return handle == null ? id.toString() : handle.get().toString();
    }

    /**
     * Only prints here; the game's processor frees its passes' resources on close.
     */
    @Override
    public void close() {
        class_310.method_1551().out.println("  post effect " + this.id + " closed");
    }

    public interface class_9961 {
        void method_62225(class_2960 id, class_9925<class_276> framebuffer);

        @Nullable
        class_9925<class_276> method_62224(class_2960 id);
    }
}
