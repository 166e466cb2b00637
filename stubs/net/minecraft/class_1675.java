// Stand-in for the game's projectile utility (no registry serves the game): the entity raycast.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    /** The nearest entity in the box, other than the source, whose box the segment crosses within the squared distance. */
    public static class_3966 method_18075(class_1297 source, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistanceSquared) {
        class_3966 nearest = null;
        double nearestDistance = maxDistanceSquared;
        for (class_1297 entity : source.world.entities()) {
            class_238 entityBox = entity.method_5829();
            if (entity == source || !entityBox.intersects(box) || !predicate.test(entity)) {
                continue;
            }
            Optional<class_243> hit = entityBox.contains(start) ? Optional.of(start) : entityBox.raycast(start, end);
            double distance = hit.map(start::method_1025).orElse(Double.POSITIVE_INFINITY);
            if (distance < nearestDistance) {
                nearest = new class_3966(entity, hit.get());
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
