// Stand-in for the game's post-effect pipeline description (no registry serves the game).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public record class_9962(Map<class_2960, class_9962.class_9966> internalTargets, List<class_9962.class_9967> passes) {
    public record class_9966(Optional<Integer> width, Optional<Integer> height, boolean persistent, int clearColor) {
    }

    public record class_9967(class_2960 vertexShaderId, class_2960 fragmentShaderId, List<class_9962.class_9968> inputs, class_2960 outputTarget,
        Map<String, List<class_11287>> uniforms) {
    }

    public record class_9968(String samplerName, class_2960 targetId, boolean useDepthBuffer, boolean bilinear) {
    }
}
