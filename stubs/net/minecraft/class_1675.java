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
            if (entity == source || !entity.method_5829().intersects(box) || !predicate.test(entity)) {
                continue;
            }
            class_238 entityBox = entity.method_5829();
            Optional<class_243> hit = entityBox.contains(start) ? Optional.of(start) : entityBox.raycast(start, end);
            if (hit.isPresent() && start.method_1025(hit.get()) < nearestDistance) {
                nearest = new class_3966(entity, hit.get());
                nearestDistance = start.method_1025(hit.get());
            }
        }
        return nearest;
    }
}
