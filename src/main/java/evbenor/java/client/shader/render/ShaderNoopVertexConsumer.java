/*
 * Discards vertex data: ShaderWrapperImmediateVertexConsumerProvider returns the shared INSTANCE
 * for a layer whenever its supplier gives no provider, so renderers can keep writing vertices that
 * go nowhere.
 */
package evbenor.java.client.shader.render;

import net.minecraft.class_4588;

/**
 * Stateless singleton that takes every vertex call and keeps nothing. Each call returns this, so
 * builder call chains keep working.
 */
public final class ShaderNoopVertexConsumer implements class_4588 {
    /**
     * One instance serves every caller; it holds no fields, so sharing it across layers and draws
     * cannot change what they draw.
     */
    public static final ShaderNoopVertexConsumer INSTANCE = new ShaderNoopVertexConsumer();

    private ShaderNoopVertexConsumer() {
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public class_4588 method_39415(int argb) {
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    public class_4588 method_60796(int u, int v) {
        return this;
    }

    public class_4588 method_22921(int u, int v) {
        return this;
    }

    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    public class_4588 method_75298(float width) {
        return this;
    }
}
