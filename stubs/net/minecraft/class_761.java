// Stand-in for the game's world renderer (no registry serves the game): a frame makes the entities' render states, submits them
// to the frame's queue, fires AFTER_ENTITIES, draws the entity outlines, then dispatches the queue; members the mod does not
// name are the stand-in's own.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class class_761 {
    private final class_310 client;
    private class_276 field_53080;
    private final class_9960 field_53081 = new class_9960();
    private final class_898 field_4109;
    private final class_4618 outlineVertexConsumers = new class_4618();
    private final class_11661 queue = new class_11661();
    private final class_11684 dispatcher;

    public class_761(class_310 client, class_898 entityRenderManager) {
        this.client = client;
        this.field_4109 = entityRenderManager;
        this.field_53080 = new class_6367("Entity Outline", client.window.width, client.window.height, true);
        this.field_53081.field_53097 = () -> this.field_53080;
        this.dispatcher = new class_11684(this.queue, client.method_1541(), client.immediate, client.method_72703(), this.outlineVertexConsumers,
            client.immediate, client.field_1772);
    }

    public class_276 method_22990() {
        return this.field_53080;
    }

    /**
     * Draws entities only: the allocator, tick counter, block-outline flag, matrices, fog and sky
     * flag are ignored, though the game uses them for terrain, sky and the rest.
     */
    public void method_22710(class_9922 allocator, class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera, Matrix4f positionMatrix,
        Matrix4f projectionMatrix, Matrix4f viewMatrix, GpuBufferSlice fog, Vector4f fogColor, boolean shouldRenderSky) {
        class_11658 worldState = new class_11658();
        worldState.field_63082.field_63078 = camera.pos;
        for (class_1297 entity : this.client.field_1687.entities()) {
            if (entity != this.client.field_1724) {
                // Tick progress is fixed at 1.0 instead of coming from the tick counter, and no
                // frustum culling happens first, unlike the game.
                worldState.field_61735.add(this.field_4109.method_72977(entity, 1.0F));
            }
        }
        class_4587 matrices = new class_4587();
        this.method_72916(matrices, worldState, this.queue);
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new Context(matrices, this.client.immediate, worldState));
        this.method_62214();
        this.dispatcher.method_73002();
        this.queue.method_72954();
        this.client.immediate.method_22993();
    }

    @SuppressWarnings("unchecked")
    public void method_72916(class_4587 matrices, class_11658 worldState, class_11659 queue) {
        class_243 camera = worldState.field_63082.field_63078;
        for (class_10017 state : worldState.field_61735) {
            class_897<?, class_10017> renderer = (class_897<?, class_10017>) this.field_4109.method_68832(state);
            class_243 offset = renderer.method_23169(state);
            matrices.method_22903();
            matrices.method_22904(state.field_53325 - camera.field_1352 + offset.field_1352, state.field_53326 - camera.field_1351 + offset.field_1351,
                state.field_53327 - camera.field_1350 + offset.field_1350);
            renderer.method_3936(state, matrices, queue, worldState.field_63082);
            matrices.method_22909();
        }
    }

    private void method_62214() {
        this.outlineVertexConsumers.method_23285();
    }

    public void method_3242(int width, int height) {
        this.field_53080.method_1234(width, height);
    }

    private record Context(class_4587 matrices, class_4597 consumers, class_11658 worldState) implements WorldRenderContext {
    }
}
