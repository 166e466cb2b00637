// Stand-in for the game's render layer (no registry serves the game): a name and a texture; a textured layer has an outline layer,
// and an outline layer draws into the world renderer's current outline framebuffer, any other into the main one.
package net.minecraft;

import java.util.Optional;

public record class_1921(String name, class_2960 texture, boolean outline) {
    public boolean method_24295() {
        return this.outline;
    }

    public Optional<class_1921> method_23289() {
        return this.texture == null || this.outline ? Optional.empty() : Optional.of(new class_1921("outline", this.texture, true));
    }

    public void draw(class_287 buffer) {
        class_310 client = class_310.method_1551();
        (this.outline ? client.field_1769.method_22990() : client.method_1522()).receive(this + ": " + buffer);
    }

    @Override
    public String toString() {
        return this.texture == null ? this.name : this.name + "(" + this.texture + ")";
    }
}
