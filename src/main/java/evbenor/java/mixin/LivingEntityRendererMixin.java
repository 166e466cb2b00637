/*
 * Holds two hooks on class_922. The first forces method_62483 to return false while
 * MeteorShaderModeScaffold reports that living features should be suppressed. The second clears
 * field_53460 on the class_10042 state after method_62355 fills it, but only when the config's
 * disableHurtOverlay flag is set.
 */
package evbenor.java.mixin;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import evbenor.java.client.shader.MeteorShaderModeScaffold;
import evbenor.java.config.AttackHighlightConfigManager;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {

    @Inject(
        method = "method_62483",
        at = @At("HEAD"),
        cancellable = true
    )
    private void evbeNor$skipFeaturesDuringShaderMaskCapture(
        class_10042 state,
        CallbackInfoReturnable<Boolean> cir
    ) {
        if (MeteorShaderModeScaffold.shouldSuppressLivingFeatures()) {
            // Setting a return value on a cancellable callback at HEAD skips the whole target
            // body.
            cir.setReturnValue(false);
        }
    }

    @Inject(
        method = "method_62355",
        at = @At("TAIL")
    )
    private void evbeNor$disableHurtOverlay(
        class_1309 entity,
        class_10042 state,
        float tickDelta,
        CallbackInfo ci
    ) {
        if (AttackHighlightConfigManager.getConfig().disableHurtOverlay) {
            // At TAIL the target has already written the state, so this assignment overrides
            // whatever value it computed.
            state.field_53460 = false;
        }
    }
}
