// Stand-in for the game's client world (no registry serves the game): the entities by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    private final List<class_1297> entities = new ArrayList<>();

    public void addEntity(class_1297 entity) {
        entity.world = this;
        this.entities.add(entity);
    }

    public List<class_1297> entities() {
        return this.entities;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : this.entities) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }
}
