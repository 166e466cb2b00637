/*
 * Calls MeteorShaderModeScaffold.composePhase at the end of method_1753 on class_329, after the
 * target has finished its own drawing with the class_332 context.
 */
package evbenor.java.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import evbenor.java.client.shader.MeteorShaderModeScaffold;

@Mixin(class_329.class)
public abstract class InGameHudShaderScaffoldMixin {

    @Inject(method = "method_1753", at = @At("TAIL"))
    private void evbeNor$shaderScaffoldCompose(
        class_332 context,
        class_9779 tickCounter,
        CallbackInfo ci
    ) {
        // WorldRendererShaderScaffoldMixin triggers the other phases; this is the only hook here
        // that triggers composePhase.
        MeteorShaderModeScaffold.composePhase();
    }
}
