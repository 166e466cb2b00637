/*
 * Adds a per-instance class_1297 field to class_10017 and exposes it through
 * TargetEntityRenderStateAccess; EntityRenderManagerMixin fills it when method_72977 returns.
 */
package evbenor.java.mixin;

import net.minecraft.class_10017;
import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import evbenor.java.client.shader.TargetEntityRenderStateAccess;

@Mixin(class_10017.class)
public abstract class EntityRenderStateMixin implements TargetEntityRenderStateAccess {

    @Unique
    private class_1297 evbeNor$entity;

    /**
     * Yields null until the setter has been called on this instance.
     */
    @Nullable
    @Override
    public class_1297 evbeNor$getEntity() {
        return this.evbeNor$entity;
    }

    @Override
    public void evbeNor$setEntity(class_1297 entity) {
        this.evbeNor$entity = entity;
    }
}
