/*
 * Chooses the attack-highlight target for each frame and draws its hitbox outline. prepareFrame
 * checks config, the player, the crosshair hit or a reach-limited raycast, the held item and the
 * attack cooldown. It then either stores the target's id, type, position, color and mode in static
 * fields or clears them. The render-side methods only read those fields. A target missed for a
 * moment is reused for up to TARGET_STICKY_WINDOW_MS. While preparedTargetEntityId is -1, no
 * render path draws anything.
 */
package evbenor.java.client;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_10042;
import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9848;
import net.minecraft.class_9974;

import evbenor.java.EvbeNor;
import evbenor.java.config.AttackHighlightConfig;
import evbenor.java.config.AttackHighlightConfigManager;
import evbenor.java.config.AttackHighlightSelectableItems;

public final class TargetHighlightRenderer {
    /**
     * Each outline layer starts this far outside the entity's box on every side.
     */
    private static final double BOX_EXPANSION = 0.05D;
    /**
     * Compared with a squared distance, so a state matches within about 0.447 blocks; offset (0.3,
     * 0.2, 0.2) gives 0.17 and matches, while (0.4, 0.2, 0.2) gives 0.24 and does not.
     */
    private static final double OVERLAY_MATCH_DISTANCE_SQUARED = 0.2D;
    private static final long TARGET_STICKY_WINDOW_MS = 200L;
    /**
     * Thickness times this gives the number of outline layers: 1.0 gives 3, and 0.1 rounds to 0
     * and is raised to 1.
     */
    private static final float HITBOX_THICKNESS_MULTIPLIER = 3.0F;
    private static final float HITBOX_LINE_WIDTH = 1.0F;
    /**
     * Extra growth for each later layer; three layers grow by 0.05, 0.0518 and 0.0536, which
     * stacks close parallel outlines.
     */
    private static final double HITBOX_EXPANSION_STEP = 0.0018D;
    private static final long DEBUG_LOG_INTERVAL_MS = 1500L;

    /**
     * Prepared target state, written only through updatePreparedTarget and clearPreparedTarget
     * (plus the timestamp) and read by the render methods; -1 means no target.
     */
    private static int preparedTargetEntityId = -1;
    private static class_1299<?> preparedTargetEntityType;
    private static double preparedTargetX;
    private static double preparedTargetY;
    private static double preparedTargetZ;
    private static int preparedColor = -1;
    private static float preparedHitboxThickness = 1.0F;
    private static AttackHighlightConfig.RenderMode preparedRenderMode = AttackHighlightConfig.RenderMode.HITBOX;
    /**
     * Set only when prepareFrame finds a fresh target; the sticky path never advances it, so a
     * lost target is kept at most TARGET_STICKY_WINDOW_MS after it was last really seen.
     */
    private static long preparedTargetLastSeenAt;
    /**
     * Shared by both log helpers, so alternating skip and ready reasons each log as soon as they
     * change.
     */
    private static String lastPrepareLogKey = "";
    private static long lastPrepareLogAt;

    private TargetHighlightRenderer() {
    }

    public static void beginFrame() {
    }

    /**
     * The context is ignored; this overload only delegates.
     */
    public static void prepareFrame(WorldRenderContext context) {
        prepareFrame();
    }

    /**
     * Every exit that stores no target clears the state first, so the render methods never act on
     * a target from an earlier frame that fails this frame's checks.
     */
    public static void prepareFrame() {
        AttackHighlightConfig config = AttackHighlightConfigManager.getConfig();
        if (!config.enableRendering) {
            clearPreparedTarget();
            logPrepareSkip("disabled", "prepareFrame skip: enableRendering=false");
            return;
        }

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) {
            clearPreparedTarget();
            logPrepareSkip("playerOrWorldMissing", "prepareFrame skip: player/world missing");
            return;
        }

        class_1297 target = getTargetEntity(client, player);
        if (target == null) {
            // On success the sticky path has already refreshed the state, so nothing more is done
            // this frame.
            if (tryUseStickyTarget(client, player, config)) {
                return;
            }
            clearPreparedTarget();
            class_239 hitResult = client.field_1765;
            String hitType = hitResult == null ? "null" : hitResult.method_17783().name();
            logPrepareSkip("noTarget:" + hitType, "prepareFrame skip: crosshair has no living target (hitType=" + hitType + ")");
            return;
        }

        // This check comes after a target is found, and an empty allowed list always fails it, so
        // nothing is highlighted until at least one item is allowed.
        if (!isHoldingAllowedItem(player, config)) {
            clearPreparedTarget();
            logPrepareSkip("heldItemNotAllowed", "prepareFrame skip: held item not allowed (item=" + itemId(player.method_6047()) + ", allowed=" + config.allowedHeldItemIds + ")");
            return;
        }

        // The cooldown is sampled with 0.0F and compared to minimumReadyCooldown; when
        // onlyRenderIfReady is false, a target that is not ready still renders, in notReadyColor.
        float attackCooldown = player.method_7261(0.0F);
        boolean ready = attackCooldown >= config.minimumReadyCooldown;
        if (config.onlyRenderIfReady && !ready) {
            clearPreparedTarget();
            logPrepareSkip("notReady", String.format("prepareFrame skip: onlyRenderIfReady=true but cooldown %.3f < min %.3f", attackCooldown, config.minimumReadyCooldown));
            return;
        }

        updatePreparedTarget(target, config, ready);
        preparedTargetLastSeenAt = System.currentTimeMillis();
        logPrepareReady(target, ready, attackCooldown, config);
    }

    /**
     * Draws only in HITBOX mode, because OVERLAY is handled by the feature renderers. The entity
     * is looked up again by id, so the outline uses its current box rather than the stored
     * position, and nothing is drawn if it has gone or died since.
     */
    public static void renderAfterEntities(WorldRenderContext context) {
        if (preparedTargetEntityId == -1) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return;
        }

        class_1297 target = client.field_1687.method_8469(preparedTargetEntityId);
        if (!(target instanceof class_1309 livingEntity) || !livingEntity.method_5805()) {
            return;
        }

        if (preparedRenderMode == AttackHighlightConfig.RenderMode.HITBOX) {
            drawOutline(context, target, preparedColor, preparedHitboxThickness);
        }
    }

    /**
     * Feature renderers get a render state rather than the entity, so the match is by entity type
     * plus the position snapshot taken at prepare time.
     */
    public static boolean shouldRenderOverlayFor(class_10042 state) {
        if (preparedRenderMode != AttackHighlightConfig.RenderMode.OVERLAY || preparedTargetEntityType == null) {
            return false;
        }
        if (state.field_58171 != preparedTargetEntityType) {
            return false;
        }

        double dx = state.field_53325 - preparedTargetX;
        double dy = state.field_53326 - preparedTargetY;
        double dz = state.field_53327 - preparedTargetZ;
        return (dx * dx + dy * dy + dz * dz) <= OVERLAY_MATCH_DISTANCE_SQUARED;
    }

    /**
     * The configured occupancy is clamped into the config's min and max before it scales the
     * prepared color's alpha.
     */
    public static int getOverlayRenderColor() {
        float occupancy = class_3532.method_15363(AttackHighlightConfigManager.getConfig().overlayOccupancy, AttackHighlightConfig.MIN_OVERLAY_OCCUPANCY, AttackHighlightConfig.MAX_OVERLAY_OCCUPANCY);
        return applyFillOccupancy(preparedColor, occupancy);
    }

    /**
     * True only when a target is stored in SHADER_METEOR mode, a mode in which neither
     * renderAfterEntities nor shouldRenderOverlayFor draws anything.
     */
    public static boolean isMeteorShaderModePrepared() {
        return preparedRenderMode == AttackHighlightConfig.RenderMode.SHADER_METEOR && preparedTargetEntityId != -1;
    }

    public static int getPreparedTargetEntityId() {
        return preparedTargetEntityId;
    }

    public static int getPreparedBaseColor() {
        return preparedColor;
    }

    /**
     * Only the alpha byte is scaled: a base alpha of 200 at occupancy 0.5 gives 100, clamped to
     * 0..255, and is then combined with color through class_9848.method_61330.
     */
    private static int applyFillOccupancy(int color, float occupancy) {
        int baseAlpha = (color >>> 24) & 0xFF;
        int effectiveAlpha = class_3532.method_15340(Math.round(baseAlpha * occupancy), 0, 255);
        return class_9848.method_61330(effectiveAlpha, color);
    }

    /**
     * The client's current hit result in field_1765 is tried first; the raycast is the fallback
     * when that holds no usable living entity.
     */
    private static class_1297 getTargetEntity(class_310 client, class_746 player) {
        class_1297 target = extractLivingTarget(client.field_1765, player);
        if (target != null) {
            return target;
        }
        return getTargetEntityFromRaycast(client, player);
    }

    /**
     * Accepts only entity hits whose entity is living, alive, not the player and false for
     * method_7325; anything else returns null, so the raycast fallback runs.
     */
    private static class_1297 extractLivingTarget(class_239 hitResult, class_746 player) {
        if (!(hitResult instanceof class_3966 entityHitResult)) {
            return null;
        }

        class_1297 entity = entityHitResult.method_17782();
        if (entity instanceof class_1309 livingEntity && livingEntity.method_5805() && entity != player && !entity.method_7325()) {
            return entity;
        }
        return null;
    }

    private static class_1297 getTargetEntityFromRaycast(class_310 client, class_746 player) {
        if (client.field_1687 == null || client.field_1761 == null) {
            return null;
        }

        // The ray starts at player.method_5836(1.0F) and runs along method_5828(1.0F) for the full
        // reach; the limit is kept squared to match method_18075's distance argument.
        double reach = player.method_55755();
        class_243 start = player.method_5836(1.0F);
        class_243 direction = player.method_5828(1.0F);
        class_243 end = start.method_1019(direction.method_1021(reach));
        double maxDistanceSquared = reach * reach;

        // A block hit caps the entity search at the block's distance, so an entity behind the
        // block is not picked: with reach 3 the limit is 9, and a block 2 away lowers it to 4.
        class_239 blockHit = player.method_5745(reach, 1.0F, false);
        if (blockHit != null) {
            maxDistanceSquared = Math.min(maxDistanceSquared, start.method_1025(blockHit.method_17784()));
        }

        // Search region: the player's box extended by the full ray vector, then grown by 1 on
        // every side.
        class_238 searchBox = player.method_5829().method_18804(direction.method_1021(reach)).method_1014(1.0D);
        class_3966 entityHitResult = class_1675.method_18075(
                player,
                start,
                end,
                searchBox,
                candidate -> candidate != null && candidate != player && candidate.method_5805() && !candidate.method_7325(),
                maxDistanceSquared
        );
        if (entityHitResult == null) {
            return null;
        }

        // The predicate did not require a class_1309, so this re-check adds the living-entity
        // requirement.
        class_1297 entity = entityHitResult.method_17782();
        if (entity instanceof class_1309 livingEntity && livingEntity.method_5805() && entity != player && !entity.method_7325()) {
            return entity;
        }
        return null;
    }

    private static boolean isHoldingAllowedItem(class_746 player, AttackHighlightConfig config) {
        if (config.allowedHeldItemIds.isEmpty()) {
            return false;
        }

        return AttackHighlightSelectableItems.isAllowed(player.method_6047(), config.allowedHeldItemIds);
    }

    private static void drawOutline(WorldRenderContext context, class_1297 target, int color, float thicknessSetting) {
        if (context.matrices() == null || context.consumers() == null) {
            return;
        }

        // The layer count is fixed by the thickness snapshot from prepare time, not read from the
        // live config.
        int layerCount = Math.max(1, Math.round(thicknessSetting * HITBOX_THICKNESS_MULTIPLIER));
        class_243 cameraPos = context.worldState().field_63082.field_63078;
        class_238 targetBox = target.method_5829();
        class_4597 consumers = context.consumers();
        // A single line buffer is fetched once and receives every layer.
        class_4588 lineBuffer = consumers.method_73477(class_12249.method_76015());

        for (int i = 0; i < layerCount; i++) {
            // Shifting by the negative camera position makes the box camera-relative, which is why
            // method_62296 is given a zero offset.
            class_238 relativeBox = targetBox.method_1014(BOX_EXPANSION + i * HITBOX_EXPANSION_STEP)
                    .method_989(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350);
            class_9974.method_62296(context.matrices(), lineBuffer, class_259.method_1078(relativeBox), 0.0D, 0.0D, 0.0D, color, HITBOX_LINE_WIDTH);
        }
    }

    /**
     * A miss keeps the old target only if all of these hold: a target is stored, it was seen
     * within the window, it is still living, alive, not the player and false for method_7325, the
     * held item is allowed, readiness is met when required, and it is within reach.
     */
    private static boolean tryUseStickyTarget(class_310 client, class_746 player, AttackHighlightConfig config) {
        if (preparedTargetEntityId == -1 || client.field_1687 == null) {
            return false;
        }

        long now = System.currentTimeMillis();
        if (now - preparedTargetLastSeenAt > TARGET_STICKY_WINDOW_MS) {
            return false;
        }

        class_1297 stickyTarget = client.field_1687.method_8469(preparedTargetEntityId);
        if (!(stickyTarget instanceof class_1309 livingTarget) || !livingTarget.method_5805() || stickyTarget.method_7325() || stickyTarget == player) {
            return false;
        }

        if (!isHoldingAllowedItem(player, config)) {
            return false;
        }

        float attackCooldown = player.method_7261(0.0F);
        boolean ready = attackCooldown >= config.minimumReadyCooldown;
        if (config.onlyRenderIfReady && !ready) {
            return false;
        }

        // One block of slack beyond reach, compared squared: with reach 3 the limit is 4 blocks,
        // or 16.
        double maxDistance = player.method_55755() + 1.0D;
        if (player.method_5858(stickyTarget) > maxDistance * maxDistance) {
            return false;
        }

        // Position and color are refreshed from current readiness, but the timestamp stays
        // untouched, so the logged elapsed time counts from the last real sighting.
        updatePreparedTarget(stickyTarget, config, ready);
        logPrepareSkip("stickyTarget", "prepareFrame sticky: keeping target=" + entityId(stickyTarget) + " for " + (now - preparedTargetLastSeenAt) + "ms after transient miss");
        return true;
    }

    /**
     * Mode and thickness are copied here as well, so every render method this frame uses the same
     * settings as the color choice.
     */
    private static void updatePreparedTarget(class_1297 target, AttackHighlightConfig config, boolean ready) {
        preparedTargetEntityId = target.method_5628();
        preparedTargetEntityType = target.method_5864();
        preparedTargetX = target.method_23317();
        preparedTargetY = target.method_23318();
        preparedTargetZ = target.method_23321();
        preparedColor = ready ? config.readyColor : config.notReadyColor;
        preparedRenderMode = config.renderMode;
        preparedHitboxThickness = config.hitboxThickness;
    }

    /**
     * With id -1 and type null, renderAfterEntities, shouldRenderOverlayFor and
     * isMeteorShaderModePrepared all report no target.
     */
    private static void clearPreparedTarget() {
        preparedTargetEntityId = -1;
        preparedTargetEntityType = null;
        preparedTargetX = 0.0D;
        preparedTargetY = 0.0D;
        preparedTargetZ = 0.0D;
        preparedTargetLastSeenAt = 0L;
        preparedColor = -1;
        preparedHitboxThickness = 1.0F;
        preparedRenderMode = AttackHighlightConfig.RenderMode.HITBOX;
    }

    /**
     * A repeat of the last key within DEBUG_LOG_INTERVAL_MS is dropped, while any different key
     * logs at once; for example, notReady logs at 0 ms, is dropped at 1000 ms and logs again at
     * 1600 ms.
     */
    private static void logPrepareSkip(String key, String message) {
        long now = System.currentTimeMillis();
        if (key.equals(lastPrepareLogKey) && now - lastPrepareLogAt < DEBUG_LOG_INTERVAL_MS) {
            return;
        }
        EvbeNor.LOGGER.info("[AttackHighlight:Debug] {}", message);
        lastPrepareLogKey = key;
        lastPrepareLogAt = now;
    }

    private static void logPrepareReady(class_1297 target, boolean ready, float cooldown, AttackHighlightConfig config) {
        // The key holds the target id, readiness and both modes, so a change to any of them logs
        // immediately, without waiting out the interval.
        String key = "ready:" + target.method_5628() + ":" + ready + ":" + config.renderMode + ":" + config.debugColorMode;
        long now = System.currentTimeMillis();
        if (key.equals(lastPrepareLogKey) && now - lastPrepareLogAt < DEBUG_LOG_INTERVAL_MS) {
            return;
        }
        EvbeNor.LOGGER.info(
                "[AttackHighlight:Debug] prepareFrame ready: target={}, cooldown={}/{}, ready={}, mode={}, debugMode={}",
                entityId(target),
                String.format("%.3f", cooldown),
                String.format("%.3f", config.minimumReadyCooldown),
                ready,
                config.renderMode,
                config.debugColorMode
        );
        lastPrepareLogKey = key;
        lastPrepareLogAt = now;
    }

    /**
     * Builds a log label from the type's registry id, "#", and the numeric entity id.
     */
    private static String entityId(class_1297 entity) {
        return class_7923.field_41177.method_10221(entity.method_5864()) + "#" + entity.method_5628();
    }

    private static String itemId(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }
}
