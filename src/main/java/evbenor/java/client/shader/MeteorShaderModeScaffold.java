/*
 * Draws one prepared target entity into an offscreen mask each frame and composites that mask over
 * the main scene with a two-pass post effect, but only while the config enables rendering with the
 * SHADER_METEOR mode. Callers run beginFrame, capturePhase, submitPhase and composePhase in that
 * order: beginFrame resets the per-frame flags and clears the mask, capturePhase finds the
 * target's render state and routes its geometry into OUTLINE_PROVIDER, submitPhase draws that
 * geometry into the mask, and composePhase runs the compose and blit passes. All state is static
 * and shared, and the flags frameActive, captured and submitted let each phase run only if the
 * earlier ones succeeded. The post effect is cached by its four uniform values and rebuilt when
 * one changes or the window is resized.
 */
package evbenor.java.client.shader;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_10017;
import net.minecraft.class_10151;
import net.minecraft.class_11278;
import net.minecraft.class_11287;
import net.minecraft.class_11658;
import net.minecraft.class_11684;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_6367;
import net.minecraft.class_897;
import net.minecraft.class_898;
import net.minecraft.class_9909;
import net.minecraft.class_9922;
import net.minecraft.class_9925;
import net.minecraft.class_9962;

import org.joml.Vector4f;

import evbenor.java.EvbeNor;
import evbenor.java.client.TargetHighlightRenderer;
import evbenor.java.client.shader.render.ShaderNoopImmediateVertexConsumerProvider;
import evbenor.java.client.shader.render.ShaderNoopOutlineVertexConsumerProvider;
import evbenor.java.client.shader.render.ShaderOutlineVertexConsumerProvider;
import evbenor.java.client.shader.render.ShaderRenderCommandQueue;
import evbenor.java.client.shader.render.ShaderWrapperImmediateVertexConsumerProvider;
import evbenor.java.config.AttackHighlightConfig;
import evbenor.java.config.AttackHighlightConfigManager;

public final class MeteorShaderModeScaffold {
    /**
     * A log call whose key matches the previous logged key within this many milliseconds is
     * dropped; a different key logs at once.
     */
    private static final long LOG_INTERVAL_MS = 1500L;
    private static final String FRAMEBUFFER_NAME = "AttackHighlight Shader Mask";
    private static final class_2960 MASK_TARGET_ID = class_2960.method_60655(EvbeNor.MOD_ID, "mask");
    private static final class_2960 SWAP_TARGET_ID = class_2960.method_60655(EvbeNor.MOD_ID, "swap");
    private static final class_2960 VERTEX_SHADER_ID = class_2960.method_60656("core/screenquad");
    private static final class_2960 COMPOSE_FRAGMENT_SHADER_ID = class_2960.method_60655(
        EvbeNor.MOD_ID,
        "post/attack_highlight_outline"
    );
    private static final class_2960 BLIT_FRAGMENT_SHADER_ID = class_2960.method_60656("post/blit");
    private static final class_2960 PIPELINE_BASE_ID = class_2960.method_60655(
        EvbeNor.MOD_ID,
        "dynamic/attack_highlight_outline"
    );
    private static final class_11278 POST_PROJECTION_MATRIX = new class_11278("attack-highlight-post", 0.1F, 1000.0F, false);
    /**
     * Fed as the fourth OutlineData uniform; being constant, it never forces a rebuild by itself.
     */
    private static final float GLOW_MULTIPLIER = 3.5F;
    private static final Vector4f BLIT_COLOR = new Vector4f(1.0F, 1.0F, 1.0F, 1.0F);

    /**
     * Receives the target renderer's commands during capture; capturePhase calls method_72954 on
     * it after every attempt, whether or not the target was found.
     */
    private static final ShaderRenderCommandQueue SHADER_QUEUE = new ShaderRenderCommandQueue();
    /**
     * Collects the target's vertices during capture and is drawn into the mask by submitPhase.
     */
    private static final ShaderOutlineVertexConsumerProvider OUTLINE_PROVIDER = new ShaderOutlineVertexConsumerProvider();

    /**
     * Built once by ensureResources and bound to SHADER_QUEUE, so dispatching it replays whatever
     * the target renderer queued.
     */
    private static class_11684 renderDispatcher;
    /**
     * Non-null only around renderDispatcher.method_73002 in capturePhase; the dispatcher's wrapper
     * provider reads it through a supplier, so routing changes without rebuilding the dispatcher.
     */
    private static class_4597 activeVertexProvider;

    private static class_276 maskFramebuffer;
    private static class_279 postEffectProcessor;
    /**
     * -1 means no mask exists yet; ensureResources compares these with the window size to decide
     * whether to resize.
     */
    private static int maskWidth = -1;
    private static int maskHeight = -1;

    /**
     * closePostEffect resets these sentinels whenever it drops the processor, so the cache check
     * fails until a successful rebuild stores real values.
     */
    private static int cachedOutlineWidth = -1;
    private static int cachedShapeMode = -1;
    private static float cachedFillOpacity = Float.NaN;
    private static float cachedGlowMultiplier = Float.NaN;

    /**
     * Per-frame flags, reset by beginFrame; frameActive is cleared again at the end of
     * composePhase.
     */
    private static boolean shaderModeEnabled;
    private static boolean targetPrepared;
    private static boolean frameActive;
    private static boolean captured;
    private static boolean submitted;
    /**
     * True only while the target's renderer runs for an entity of type class_1299.field_6097 with
     * shadeArmor off; other code reads it through shouldSuppressLivingFeatures.
     */
    private static boolean suppressLivingFeatures;
    private static int matchedTargetEntityId = -1;
    private static int capturedEntityStates = 0;
    private static long frameCounter;

    private static String lastLogKey = "";
    private static long lastLogAt;

    private MeteorShaderModeScaffold() {
    }

    public static void beginFrame() {
        // Enable state and target readiness are re-read each frame, so config changes apply from
        // the next frame; when disabled, frameActive stays false and every later phase returns at
        // once.
        shaderModeEnabled = isShaderModeEnabled();
        targetPrepared = TargetHighlightRenderer.isMeteorShaderModePrepared();
        frameActive = false;
        captured = false;
        submitted = false;
        suppressLivingFeatures = false;
        capturedEntityStates = 0;
        matchedTargetEntityId = -1;

        if (!shaderModeEnabled) {
            return;
        }

        // May leave maskFramebuffer null when there is no window or its size is zero, hence the
        // null check below.
        ensureResources();

        if (maskFramebuffer != null) {
            // Clearing the color texture to 0 keeps last frame's target out of this frame's mask.
            RenderSystem.getDevice().createCommandEncoder().clearColorTexture(maskFramebuffer.method_30277(), 0);
        }

        // Set even when the mask is null; the later phases check for that themselves.
        frameActive = true;
        frameCounter++;
        log(
            "begin:" + targetPrepared + ":" + TargetHighlightRenderer.getPreparedTargetEntityId(),
            "begin frame: frame=" + frameCounter
                + ", targetPrepared=" + targetPrepared
                + ", targetId=" + TargetHighlightRenderer.getPreparedTargetEntityId()
        );
    }

    public static void capturePhase(
        ShaderOutlineFramebufferAccess framebufferAccess,
        class_898 entityRenderManager,
        class_4587 matrices,
        class_11658 worldState
    ) {
        if (!frameActive) {
            return;
        }

        // Recorded before the target check so the skip logs can report it; a null worldState gives
        // 0.
        capturedEntityStates = worldState == null ? 0 : Math.max(0, worldState.field_61735.size());

        if (!targetPrepared) {
            log("captureSkipNoTarget:" + capturedEntityStates,
                "capture phase skip: frame=" + frameCounter
                    + ", no prepared target, entityRenderStates=" + capturedEntityStates);
            return;
        }

        if (worldState == null || matrices == null || entityRenderManager == null || maskFramebuffer == null) {
            log("captureSkipMissingState",
                "capture phase skip: frame=" + frameCounter
                    + ", missing world/matrix/renderer/framebuffer");
            return;
        }

        AttackHighlightConfig config = AttackHighlightConfigManager.getConfig();
        OUTLINE_PROVIDER.setColor(TargetHighlightRenderer.getPreparedBaseColor());
        OUTLINE_PROVIDER.setIncludeOutline(config.outlineWhenShaderOn);
        SHADER_QUEUE.setColor(TargetHighlightRenderer.getPreparedBaseColor());
        // Renders into SHADER_QUEUE only; nothing reaches the mask until the dispatcher replays
        // the queue below.
        boolean drewTarget = drawPreparedTarget(worldState, matrices, entityRenderManager);
        if (!drewTarget) {
            // Clears queued commands so a failed match leaves nothing behind for a later frame.
            SHADER_QUEUE.method_72954();
            log("captureNoMatch:" + TargetHighlightRenderer.getPreparedTargetEntityId(),
                "capture phase skip: frame=" + frameCounter
                    + ", target=" + TargetHighlightRenderer.getPreparedTargetEntityId()
                    + " not found in " + capturedEntityStates + " render states");
            return;
        }

        // The mask is pushed first and activeVertexProvider set second, then undone in reverse
        // order, so replayed commands reach OUTLINE_PROVIDER only while the mask is the outline
        // target.
        framebufferAccess.evbeNor$pushOutlineFramebuffer(maskFramebuffer);
        activeVertexProvider = OUTLINE_PROVIDER;
        renderDispatcher.method_73002();
        activeVertexProvider = null;
        framebufferAccess.evbeNor$popOutlineFramebuffer();

        // Lets submitPhase run; without a capture this frame there is nothing to draw.
        captured = true;
        SHADER_QUEUE.method_72954();
        log("capture:" + matchedTargetEntityId,
            "capture phase: frame=" + frameCounter
                + ", targetId=" + matchedTargetEntityId
                + ", entityRenderStates=" + capturedEntityStates);
    }

    public static void submitPhase(ShaderOutlineFramebufferAccess framebufferAccess) {
        if (!frameActive || !captured) {
            return;
        }

        if (maskFramebuffer == null) {
            log("submitSkipNoFramebuffer",
                "submit phase skip: frame=" + frameCounter
                    + ", mask framebuffer missing");
            return;
        }

        framebufferAccess.evbeNor$pushOutlineFramebuffer(maskFramebuffer);
        // Draws the geometry gathered during capture while the mask is again the pushed outline
        // target.
        OUTLINE_PROVIDER.draw();
        framebufferAccess.evbeNor$popOutlineFramebuffer();
        // Lets composePhase run; a missing mask here leaves it false and compose is skipped.
        submitted = true;
        log("submit:" + matchedTargetEntityId,
            "submit phase: frame=" + frameCounter
                + ", targetId=" + matchedTargetEntityId);
    }

    public static void composePhase() {
        // The finally block clears frameActive on every exit, so the phases do nothing more until
        // the next beginFrame.
        try {
            if (!frameActive) {
                return;
            }

            if (!targetPrepared) {
                log("composeSkipNoTarget",
                    "compose phase skip: frame=" + frameCounter + ", preparedTarget=false");
                return;
            }

            if (!submitted || maskFramebuffer == null) {
                log("composeSkipNotSubmitted",
                    "compose phase skip: frame=" + frameCounter
                        + ", submitted=" + submitted
                        + ", hasMaskFramebuffer=" + (maskFramebuffer != null));
                return;
            }

            class_310 client = class_310.method_1551();
            class_276 mainFramebuffer = client.method_1522();
            if (mainFramebuffer == null) {
                log("composeSkipNoMainFramebuffer",
                    "compose phase skip: frame=" + frameCounter + ", main framebuffer missing");
                return;
            }

            AttackHighlightConfig config = AttackHighlightConfigManager.getConfig();
            // Math.round turns a hitboxThickness of 2.6 into 3 before method_15340 applies the
            // limits 1 and 10.
            int outlineWidth = class_3532.method_15340(Math.round(config.hitboxThickness), 1, 10);
            // Outlines on gives shapeMode 2, off gives 1; it becomes the third OutlineData uniform
            // and part of the cache key.
            int shapeMode = config.outlineWhenShaderOn ? 2 : 1;
            float fillOpacity = class_3532.method_15363(config.overlayOccupancy, AttackHighlightConfig.MIN_OVERLAY_OCCUPANCY, AttackHighlightConfig.MAX_OVERLAY_OCCUPANCY);
            // Reuses the cached processor unless a parameter changed; a failed build leaves
            // postEffectProcessor null, which is checked next.
            ensurePostEffect(client, outlineWidth, fillOpacity, shapeMode, GLOW_MULTIPLIER);
            if (postEffectProcessor == null) {
                log("composeSkipNoPostEffect",
                    "compose phase skip: frame=" + frameCounter + ", post effect unavailable");
                return;
            }

            renderComposePass(mainFramebuffer);
            log("compose:" + matchedTargetEntityId,
                "compose phase: frame=" + frameCounter
                    + ", targetId=" + matchedTargetEntityId
                    + ", captured=" + captured
                    + ", submitted=" + submitted
                    + ", fillOpacity=" + String.format("%.2f", fillOpacity)
                    + ", shapeMode=" + shapeMode);
        } finally {
            frameActive = false;
        }
    }

    public static void onResized(int width, int height) {
        // When shader mode is off the stored size goes stale, but ensureResources compares against
        // the live window size on the next enabled frame and resizes then.
        if (!isShaderModeEnabled()) {
            return;
        }

        maskWidth = width;
        maskHeight = height;
        if (maskFramebuffer != null) {
            maskFramebuffer.method_1234(width, height);
        }
        // Dropping the processor forces composePhase to rebuild it for the new size.
        closePostEffect();
        log("resize:" + width + "x" + height,
            "resize event: " + width + "x" + height);
    }

    /**
     * Scans the render states for the one whose linked entity id equals the prepared target id,
     * draws only the first match and returns true; states without TargetEntityRenderStateAccess or
     * with a null entity are skipped.
     */
    private static boolean drawPreparedTarget(
        class_11658 worldState,
        class_4587 matrices,
        class_898 entityRenderManager
    ) {
        int targetId = TargetHighlightRenderer.getPreparedTargetEntityId();
        boolean shadeArmor = AttackHighlightConfigManager.getConfig().shadeArmor;
        class_243 camera = worldState.field_63082.field_63078;

        for (class_10017 state : worldState.field_61735) {
            class_1297 entity = null;
            if (state instanceof TargetEntityRenderStateAccess access) {
                entity = access.evbeNor$getEntity();
            }
            if (entity == null || entity.method_5628() != targetId) {
                continue;
            }

            // Unchecked cast, so the renderer can take the generic render state directly.
            class_897<?, class_10017> renderer = (class_897<?, class_10017>) entityRenderManager.method_68832(state);
            class_243 offset = renderer.method_23169(state);
            boolean suppressFeaturesForEntity =
                entity.method_5864() == class_1299.field_6097 && !shadeArmor;

            matrices.method_22903();
            // The translation is state position minus camera position plus the renderer's offset;
            // for example x 105.5, camera x 100.0 and offset 0 give 5.5.
            matrices.method_22904(
                state.field_53325 - camera.field_1352 + offset.field_1352,
                state.field_53326 - camera.field_1351 + offset.field_1351,
                state.field_53327 - camera.field_1350 + offset.field_1350
            );
            // Raised just before the render call so it covers only this target's renderer.
            if (suppressFeaturesForEntity) {
                suppressLivingFeatures = true;
            }
            // The finally resets the flag even if rendering throws, so feature suppression does
            // not leak to later entities.
            try {
                renderer.method_3936(state, matrices, SHADER_QUEUE, worldState.field_63082);
            } finally {
                if (suppressFeaturesForEntity) {
                    suppressLivingFeatures = false;
                }
            }
            matrices.method_22909();
            // Stored for the capture, submit and compose logs.
            matchedTargetEntityId = entity.method_5628();
            return true;
        }
        return false;
    }

    public static boolean shouldSuppressLivingFeatures() {
        return suppressLivingFeatures;
    }

    /**
     * Returns early without a window or with a zero dimension, leaving any existing mask and
     * dispatcher untouched.
     */
    private static void ensureResources() {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_22683() == null) {
            return;
        }

        int width = client.method_22683().method_4489();
        int height = client.method_22683().method_4506();
        if (width <= 0 || height <= 0) {
            return;
        }

        if (maskFramebuffer == null) {
            maskFramebuffer = new class_6367(FRAMEBUFFER_NAME, width, height, true);
            maskWidth = width;
            maskHeight = height;
        } else if (maskWidth != width || maskHeight != height) {
            maskFramebuffer.method_1234(width, height);
            maskWidth = width;
            maskHeight = height;
        }

        // The immediate provider is a wrapper whose supplier reads activeVertexProvider at call
        // time; the other two providers are no-op instances.
        if (renderDispatcher == null) {
            renderDispatcher = new class_11684(
                SHADER_QUEUE,
                client.method_1541(),
                new ShaderWrapperImmediateVertexConsumerProvider(() -> activeVertexProvider),
                client.method_72703(),
                ShaderNoopOutlineVertexConsumerProvider.INSTANCE,
                ShaderNoopImmediateVertexConsumerProvider.INSTANCE,
                client.field_1772
            );
        }
    }

    private static void ensurePostEffect(
        class_310 client,
        int outlineWidth,
        float fillOpacity,
        int shapeMode,
        float glowMultiplier
    ) {
        // Float.compare tests exact equality, so an opacity moving from 0.5 to 0.5000001 still
        // triggers a rebuild.
        if (
            postEffectProcessor != null
                && cachedOutlineWidth == outlineWidth
                && cachedShapeMode == shapeMode
                && Float.compare(cachedFillOpacity, fillOpacity) == 0
                && Float.compare(cachedGlowMultiplier, glowMultiplier) == 0
        ) {
            return;
        }

        // The old processor is closed before building; if the loader is missing or the build
        // throws, the field stays null with sentinel cache values.
        closePostEffect();

        class_10151 shaderLoader = client.method_62887();
        if (shaderLoader == null) {
            log("postEffectNoShaderLoader", "post effect unavailable: shaderLoader is null");
            return;
        }

        class_9962 pipeline = createComposePipeline(outlineWidth, fillOpacity, shapeMode, glowMultiplier);
        try {
            postEffectProcessor = class_279.method_1256(
                pipeline,
                client.method_1531(),
                Set.of(class_279.field_53104, MASK_TARGET_ID),
                PIPELINE_BASE_ID,
                POST_PROJECTION_MATRIX
            );
            // Cache values are stored only after a successful build, so a failure retries on the
            // next compose.
            cachedOutlineWidth = outlineWidth;
            cachedShapeMode = shapeMode;
            cachedFillOpacity = fillOpacity;
            cachedGlowMultiplier = glowMultiplier;
            log("postEffectReload:" + outlineWidth + ":" + fillOpacity + ":" + shapeMode,
                "post effect rebuilt: width=" + outlineWidth
                    + ", fillOpacity=" + String.format("%.2f", fillOpacity)
                    + ", shapeMode=" + shapeMode);
        } catch (class_10151.class_10152 exception) {
            log("postEffectLoadError", "post effect load failed: " + exception.getMessage());
            EvbeNor.LOGGER.error("[AttackHighlight:ShaderScaffold] post effect load failed", exception);
        }
    }

    /**
     * Builds two passes: compose reads Scene (the main target) and Mask and writes SWAP_TARGET_ID,
     * then blit copies SWAP back into the main target with the white BLIT_COLOR.
     */
    private static class_9962 createComposePipeline(
        int outlineWidth,
        float fillOpacity,
        int shapeMode,
        float glowMultiplier
    ) {
        class_9962.class_9967 composePass = new class_9962.class_9967(
            VERTEX_SHADER_ID,
            COMPOSE_FRAGMENT_SHADER_ID,
            List.of(
                new class_9962.class_9968("Scene", class_279.field_53104, false, false),
                new class_9962.class_9968("Mask", MASK_TARGET_ID, false, false)
            ),
            SWAP_TARGET_ID,
            Map.of(
                "OutlineData",
                List.of(
                    new class_11287.class_11290(outlineWidth),
                    new class_11287.class_11288(fillOpacity),
                    new class_11287.class_11290(shapeMode),
                    new class_11287.class_11288(glowMultiplier)
                )
            )
        );

        class_9962.class_9967 blitPass = new class_9962.class_9967(
            VERTEX_SHADER_ID,
            BLIT_FRAGMENT_SHADER_ID,
            List.of(new class_9962.class_9968("In", SWAP_TARGET_ID, false, false)),
            class_279.field_53104,
            Map.of("BlitConfig", List.of(new class_11287.class_11295(BLIT_COLOR)))
        );

        // SWAP_TARGET_ID is the only target the pipeline declares itself.
        return new class_9962(
            Map.of(
                SWAP_TARGET_ID,
                new class_9962.class_9966(Optional.empty(), Optional.empty(), false, 0)
            ),
            List.of(composePass, blitPass)
        );
    }

    private static void renderComposePass(class_276 mainFramebuffer) {
        // A new graph is built each call; main and mask are imported under the same ids the
        // pipeline references, then the processor's passes are added using the main framebuffer's
        // field_1482 and field_1481 and executed.
        class_9909 frameGraph = new class_9909();
        MutableFramebufferSet framebufferSet = new MutableFramebufferSet();
        framebufferSet.method_62225(class_279.field_53104, frameGraph.method_61914("main", mainFramebuffer));
        framebufferSet.method_62225(MASK_TARGET_ID, frameGraph.method_61914("mask", maskFramebuffer));
        postEffectProcessor.method_62234(frameGraph, mainFramebuffer.field_1482, mainFramebuffer.field_1481, framebufferSet);
        frameGraph.method_61909(class_9922.field_52741);
    }

    /**
     * Safe to call repeatedly; it also resets the cache sentinels even when no processor exists.
     */
    private static void closePostEffect() {
        if (postEffectProcessor != null) {
            postEffectProcessor.close();
            postEffectProcessor = null;
        }
        cachedOutlineWidth = -1;
        cachedShapeMode = -1;
        cachedFillOpacity = Float.NaN;
        cachedGlowMultiplier = Float.NaN;
    }

    private static boolean isShaderModeEnabled() {
        AttackHighlightConfig config = AttackHighlightConfigManager.getConfig();
        return config.enableRendering && config.renderMode == AttackHighlightConfig.RenderMode.SHADER_METEOR;
    }

    /**
     * For example, key A logs at 0 ms, is dropped at 1000 ms and logs again at 1600 ms;
     * alternating keys always log, since lastLogAt changes only when a message is printed.
     */
    private static void log(String key, String message) {
        long now = System.currentTimeMillis();
        if (key.equals(lastLogKey) && now - lastLogAt < LOG_INTERVAL_MS) {
            return;
        }

        EvbeNor.LOGGER.info("[AttackHighlight:ShaderScaffold] {}", message);
        lastLogKey = key;
        lastLogAt = now;
    }

    /**
     * Simple id-to-handle map given to the post processor; a lookup for an unregistered id returns
     * null.
     */
    private static final class MutableFramebufferSet implements class_279.class_9961 {
        private final Map<class_2960, class_9925<class_276>> map = new HashMap<>();

        @Override
        public void method_62225(class_2960 id, class_9925<class_276> framebuffer) {
            this.map.put(id, framebuffer);
        }

        @Override
        public class_9925<class_276> method_62224(class_2960 id) {
            return this.map.get(id);
        }
    }
}
