/*
 * Two methods of a shared singleton stand in for an outline provider and discard all rendering:
 * every layer gets the shared no-op vertex consumer, and the draw call has nothing to flush.
 */
package evbenor.java.client.shader.render;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4618;

public final class ShaderNoopOutlineVertexConsumerProvider extends class_4618 {
    public static final ShaderNoopOutlineVertexConsumerProvider INSTANCE = new ShaderNoopOutlineVertexConsumerProvider();

    private ShaderNoopOutlineVertexConsumerProvider() {
    }

    /**
     * The layer is ignored, so outline and normal layers alike end in the no-op consumer.
     */
    public class_4588 method_73477(class_1921 layer) {
        return ShaderNoopVertexConsumer.INSTANCE;
    }

    public void method_23285() {
        // No buffered vertices exist, so there is nothing to draw.
    }
}
