/*
 * Links a render state to its source entity so drawPreparedTarget can match the target id; the
 * link may be null.
 */
package evbenor.java.client.shader;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

public interface TargetEntityRenderStateAccess {
    @Nullable
    class_1297 evbeNor$getEntity();

    void evbeNor$setEntity(class_1297 entity);
}
