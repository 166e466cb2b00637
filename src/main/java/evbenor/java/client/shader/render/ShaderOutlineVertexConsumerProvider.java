/*
 * Routes vertices from render layers into one immediate buffer, recoloring each vertex with a
 * single settable color. A caller sets the color and whether outline layers count, draws geometry
 * through method_73477, then calls draw() to flush everything buffered so far. Layers that resolve
 * to no target get the shared no-op consumer, so their vertices are dropped. The inner wrapper
 * reads the outer color at each color call, so a setColor between draws affects vertices written
 * afterwards, even on consumers already handed out.
 */
package evbenor.java.client.shader.render;

import java.util.Optional;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_9799;
import net.minecraft.class_9848;

public final class ShaderOutlineVertexConsumerProvider implements class_4597 {
    /**
     * Every forwarded layer shares this one immediate provider, so vertices stay buffered until
     * draw() flushes them.
     */
    private final class_4597.class_4598 immediate = class_4597.method_22991(new class_9799(1536));
    /**
     * -1 sets every channel to 255, so by default vertices come out opaque white and the alpha cap
     * has no effect.
     */
    private int color = -1;
    private boolean includeOutline = false;

    @Override
    public class_4588 method_73477(class_1921 layer) {
        if (layer.method_24295()) {
            // Outline layers are only forwarded when includeOutline is set.
            return this.includeOutline ? new ShaderCustomVertexConsumer(this.immediate.method_73477(layer)) : ShaderNoopVertexConsumer.INSTANCE;
        } else {
            // Non-outline layers are swapped for the layer in this optional; when it is empty
            // there is nowhere to send vertices.
            Optional<class_1921> optional = layer.method_23289();
            if (optional.isPresent()) {
                return new ShaderCustomVertexConsumer(this.immediate.method_73477(optional.get()));
            } else {
                return ShaderNoopVertexConsumer.INSTANCE;
            }
        }
    }

    /**
     * Draws out the outlines that have been rendered to this provider.
     */
    public void draw() {
        this.immediate.method_22993();
    }

    /**
     * Sets the color of the following rendered outlines, as an ARGB integer.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setIncludeOutline(boolean outline) {
        this.includeOutline = outline;
    }

    private final class ShaderCustomVertexConsumer implements class_4588 {
        private final class_4588 consumer;

        private ShaderCustomVertexConsumer(class_4588 consumer) {
            this.consumer = consumer;
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            this.consumer.method_22912(x, y, z);
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            // The incoming RGB is replaced by the stored color, and alpha is the lower of the two;
            // with a stored alpha of 128 and an incoming alpha of 200, the vertex gets 128.
            this.consumer.method_1336(
                    class_9848.method_61327(ShaderOutlineVertexConsumerProvider.this.color),
                    class_9848.method_61329(ShaderOutlineVertexConsumerProvider.this.color),
                    class_9848.method_61331(ShaderOutlineVertexConsumerProvider.this.color),
                    Math.min(alpha, class_9848.method_61320(ShaderOutlineVertexConsumerProvider.this.color))
            );
            return this;
        }

        @Override
        public class_4588 method_39415(int argb) {
            // Same rule as the four-int version: only the alpha of the passed color survives,
            // capped by the stored alpha, and the rest comes from the stored color.
            int alpha = Math.min(class_9848.method_61320(argb), class_9848.method_61320(ShaderOutlineVertexConsumerProvider.this.color));
            this.consumer.method_39415(class_9848.method_61330(alpha, ShaderOutlineVertexConsumerProvider.this.color));
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            this.consumer.method_22913(u, v);
            return this;
        }

        /**
         * These calls are swallowed and never reach the wrapped consumer, so only position, color
         * and the float pair from method_22913 pass through.
         */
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
}
