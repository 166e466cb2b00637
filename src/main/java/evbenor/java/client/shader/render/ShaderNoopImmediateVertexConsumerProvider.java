package evbenor.java.client.shader.render;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Stateless singleton: every layer gets the shared no-op consumer and both flush overrides do
 * nothing, so this provider never holds vertices.
 */
public final class ShaderNoopImmediateVertexConsumerProvider extends class_4597.class_4598 {
    public static final ShaderNoopImmediateVertexConsumerProvider INSTANCE = new ShaderNoopImmediateVertexConsumerProvider();

    private ShaderNoopImmediateVertexConsumerProvider() {
        super(null, null);
    }

    @Override
    public class_4588 method_73477(class_1921 layer) {
        return ShaderNoopVertexConsumer.INSTANCE;
    }

    @Override
    public void method_22993() {
        // No buffered vertices exist, so there is nothing to draw.
    }

    public void method_22994(class_1921 layer) {
        // No buffered vertices exist, so there is nothing to flush.
    }
}
