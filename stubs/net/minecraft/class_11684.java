// Stand-in for the game's render dispatcher (no registry serves the game): renders each queued model into its layer's consumer.
package net.minecraft;

public class class_11684 {
    private final class_11661 queue;
    private final class_4597.class_4598 vertexConsumers;

    public class_11684(class_11661 queue, class_776 blockRenderManager, class_4597.class_4598 vertexConsumers, class_11701 atlasManager,
        class_4618 outlineVertexConsumers, class_4597.class_4598 crumblingOverlayVertexConsumers, class_327 textRenderer) {
        this.queue = queue;
        this.vertexConsumers = vertexConsumers;
    }

    public void method_73002() {
        for (class_11661.Command command : this.queue.commands()) {
            command.model().render(command.pose(), this.vertexConsumers.method_73477(command.layer()), command.light(), command.overlay(), command.tint());
        }
    }
}
