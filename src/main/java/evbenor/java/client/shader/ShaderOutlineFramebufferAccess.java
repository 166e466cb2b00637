/*
 * A push/pop pair that the scaffold wraps around mask rendering; calls must stay balanced.
 */
package evbenor.java.client.shader;

import net.minecraft.class_276;

public interface ShaderOutlineFramebufferAccess {
    void evbeNor$pushOutlineFramebuffer(class_276 framebuffer);

    void evbeNor$popOutlineFramebuffer();
}
