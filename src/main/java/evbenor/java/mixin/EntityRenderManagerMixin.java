/*
 * Tags each class_10017 returned by method_72977 on class_898 with the class_1297 that produced
 * it, so that code holding only the state can reach the source object through
 * TargetEntityRenderStateAccess.
 */
package evbenor.java.mixin;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import evbenor.java.client.shader.TargetEntityRenderStateAccess;

@Mixin(class_898.class)
public abstract class EntityRenderManagerMixin {

    @Inject(
        method = "method_72977",
        at = @At("RETURN")
    )
    private <E extends class_1297> void evbeNor$setEntityReference(
        E entity,
        float tickProgress,
        CallbackInfoReturnable<class_10017> cir
    ) {
        class_10017 state = cir.getReturnValue();
        // The instanceof check matters because only states that EntityRenderStateMixin was applied
        // to carry the interface; a null entity leaves any earlier reference in place.
        if (state instanceof TargetEntityRenderStateAccess stateAccess && entity != null) {
            stateAccess.evbeNor$setEntity(entity);
        }
    }
}
