/*
 * Drives MeteorShaderModeScaffold's phases from class_761. method_22710 begins a frame,
 * method_72916 ends with capturePhase, and the call to method_23285 inside method_62214 triggers
 * submitPhase, while method_3242 forwards new sizes. Through ShaderOutlineFramebufferAccess, the
 * scaffold can also temporarily replace field_53080 and field_53081.field_53097 and later restore
 * them. Every push must be matched by a pop.
 */
package evbenor.java.mixin;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import it.unimi.dsi.fastutil.Stack;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.class_11658;
import net.minecraft.class_11659;
import net.minecraft.class_276;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_761;
import net.minecraft.class_898;
import net.minecraft.class_9779;
import net.minecraft.class_9922;
import net.minecraft.class_9925;
import net.minecraft.class_9960;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import evbenor.java.client.TargetHighlightRenderer;
import evbenor.java.client.shader.MeteorShaderModeScaffold;
import evbenor.java.client.shader.ShaderOutlineFramebufferAccess;

@Mixin(class_761.class)
public abstract class WorldRendererShaderScaffoldMixin implements ShaderOutlineFramebufferAccess {

    @Shadow
    private class_276 field_53080;

    @Shadow
    @Final
    private class_9960 field_53081;

    @Shadow
    @Final
    private class_898 field_4109;

    /**
     * Holds the saved field_53080 values, one per push, which are restored in reverse order.
     */
    @Unique
    private Stack<class_276> evbeNor$framebufferStack;

    @Unique
    private Stack<class_9925<class_276>> evbeNor$framebufferHandleStack;

    /**
     * Both stacks are created at the end of each constructor, so push and pop depend on
     * construction having completed.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void evbeNor$init(CallbackInfo ci) {
        this.evbeNor$framebufferStack = new ObjectArrayList<>();
        this.evbeNor$framebufferHandleStack = new ObjectArrayList<>();
    }

    @Inject(method = "method_22710", at = @At("HEAD"))
    private void evbeNor$shaderScaffoldBegin(
        class_9922 allocator,
        class_9779 tickCounter,
        boolean renderBlockOutline,
        class_4184 camera,
        Matrix4f positionMatrix,
        Matrix4f projectionMatrix,
        Matrix4f viewMatrix,
        GpuBufferSlice fog,
        Vector4f fogColor,
        boolean shouldRenderSky,
        CallbackInfo ci
    ) {
        // On every call, prepareFrame runs before beginFrame, at the head of method_22710.
        TargetHighlightRenderer.prepareFrame();
        MeteorShaderModeScaffold.beginFrame();
    }

    @Inject(method = "method_72916", at = @At("TAIL"))
    private void evbeNor$shaderScaffoldCapture(
        class_4587 matrices,
        class_11658 worldState,
        class_11659 queue,
        CallbackInfo ci
    ) {
        // Hands the scaffold this instance (usable as ShaderOutlineFramebufferAccess), the
        // shadowed class_898, and the matrices and class_11658 that method_72916 received.
        MeteorShaderModeScaffold.capturePhase(this, this.field_4109, matrices, worldState);
    }

    /**
     * Fires just before each call to method_23285 inside method_62214, not at that method's start
     * or end.
     */
    @Inject(
        method = "method_62214",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4618;method_23285()V")
    )
    private void evbeNor$shaderScaffoldSubmit(CallbackInfo ci) {
        MeteorShaderModeScaffold.submitPhase(this);
    }

    @Inject(method = "method_3242", at = @At("HEAD"))
    private void evbeNor$shaderScaffoldOnResized(int width, int height, CallbackInfo ci) {
        MeteorShaderModeScaffold.onResized(width, height);
    }

    @Override
    public void evbeNor$pushOutlineFramebuffer(class_276 framebuffer) {
        // For example, pushing A and then B saves the original and then A; two pops restore A and
        // then the original.
        this.evbeNor$framebufferStack.push(this.field_53080);
        this.field_53080 = framebuffer;
        this.evbeNor$framebufferHandleStack.push(this.field_53081.field_53097);
        // The lambda captures this push's framebuffer, so the handle returns it until the matching
        // pop puts the saved handle back.
        this.field_53081.field_53097 = () -> framebuffer;
    }

    @Override
    public void evbeNor$popOutlineFramebuffer() {
        // Both stacks grow and shrink together, so each pop restores both fields from the same
        // push.
        this.field_53080 = this.evbeNor$framebufferStack.pop();
        this.field_53081.field_53097 = this.evbeNor$framebufferHandleStack.pop();
    }
}
