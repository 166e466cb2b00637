package evbenor.java.client.shader.render;

import java.util.function.Supplier;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Hands each layer to whatever provider the supplier gives at that moment, or to the shared no-op
 * consumer while it gives null. It never buffers anything itself, so both flush overrides do
 * nothing; the wrapped provider draws its own vertices.
 */
public final class ShaderWrapperImmediateVertexConsumerProvider extends class_4597.class_4598 {
    private final Supplier<class_4597> providerSupplier;

    public ShaderWrapperImmediateVertexConsumerProvider(Supplier<class_4597> providerSupplier) {
        super(null, null);
        this.providerSupplier = providerSupplier;
    }

    @Override
    public class_4588 method_73477(class_1921 layer) {
        class_4597 provider = this.providerSupplier.get();
        return provider == null ? ShaderNoopVertexConsumer.INSTANCE : provider.method_73477(layer);
    }

    @Override
    public void method_22993() {
        // Nothing is buffered here, so there is nothing to draw.
    }

    public void method_22994(class_1921 layer) {
        // Nothing is buffered here, so there is nothing to flush.
    }
}
