// Stand-in for the game's vertex consumer provider (no registry serves the game); the immediate one buffers a layer's vertices until it is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    static class_4597.class_4598 method_22991(class_9799 allocator) {
        return new class_4597.class_4598(allocator, new LinkedHashMap<>());
    }

    class class_4598 implements class_4597 {
        private final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        /**
         * Both arguments are ignored, and each layer gets a fresh builder, where the game's
         * immediate provider uses the given allocator and fixed layer buffers.
         */
        public class_4598(class_9799 allocator, Map<class_1921, class_9799> layerBuffers) {
        }

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return this.buffers.computeIfAbsent(layer, key -> new class_287());
        }

        public void method_22993() {
            for (class_1921 layer : new ArrayList<>(this.buffers.keySet())) {
                this.method_22994(layer);
            }
        }

        public void method_22994(class_1921 layer) {
            class_287 buffer = this.buffers.remove(layer);
            if (buffer != null && buffer.vertices() > 0) {
                layer.draw(buffer);
            }
        }
    }
}
