/*
 * Applies the same suppression check as LivingEntityRendererMixin to method_62606 on class_1007,
 * which takes a class_10055 state.
 */
package evbenor.java.mixin;

import net.minecraft.class_10055;
import net.minecraft.class_1007;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import evbenor.java.client.shader.MeteorShaderModeScaffold;

@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {

    @Inject(
        method = "method_62606",
        at = @At("HEAD"),
        cancellable = true
    )
    private void evbeNor$skipPlayerFeaturesDuringShaderMaskCapture(
        class_10055 state,
        CallbackInfoReturnable<Boolean> cir
    ) {
        if (MeteorShaderModeScaffold.shouldSuppressLivingFeatures()) {
            // Returning false cancels the call before any of its body runs; otherwise the target
            // proceeds unchanged.
            cir.setReturnValue(false);
        }
    }
}
