/*
 * Client entry point that connects the highlight feature to the game. It registers the /atk client
 * command tree, hooks TargetHighlightRenderer.renderAfterEntities into the after-entities world
 * render event, and adds overlay feature renderers to living-entity renderers. The command
 * handlers read and write settings through AttackHighlightConfigManager. The render hook and
 * feature renderers only read the target state that TargetHighlightRenderer keeps in static
 * fields.
 */
package evbenor.java.client;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1007;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_7157;
import net.minecraft.class_922;

import evbenor.java.client.screen.AttackHighlightConfigScreen;
import evbenor.java.config.AttackHighlightConfig;
import evbenor.java.config.AttackHighlightConfigManager;

public final class EvbeNorClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The result is ignored, so any work getConfig does on first access happens at client
        // start rather than during the first render frame.
        AttackHighlightConfigManager.getConfig();
        registerCommands();
        registerRenderHooks();
        registerFeatureRenderers();
    }

    private static void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register(EvbeNorClient::registerAtkCommand);
    }

    private static void registerRenderHooks() {
        WorldRenderEvents.AFTER_ENTITIES.register(TargetHighlightRenderer::renderAfterEntities);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void registerFeatureRenderers() {
        // Runs once for each entity renderer being built; only class_922 renderers receive an
        // overlay, and any other renderer is left unchanged.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            if (entityRenderer instanceof class_922<?, ?, ?> livingRenderer) {
                // Widening to the raw class_3883 lets the generic constructor accept it; that
                // constructor's own class_922 check always passes here, because livingRenderer
                // already is one.
                class_3883 rendererContext = livingRenderer;
                
                // Generic overlay for all living entities
                registrationHelper.register(new TargetEntityOverlayFeatureRenderer<>(rendererContext));
                // This test sits inside the class_922 branch, so a player renderer ends up with
                // both the generic overlay and the player overlay registered, in that order.
                if (entityRenderer instanceof class_1007 playerRenderer) {
                    registrationHelper.register(new TargetPlayerOverlayFeatureRenderer(playerRenderer));
                }
            }
        });
    }

    /**
     * Builds three forms: bare "atk" opens the config screen, "atk toggle" flips rendering, and
     * "atk help" prints usage; each handler returns 1 as its Brigadier result.
     */
    private static void registerAtkCommand(
            CommandDispatcher<FabricClientCommandSource> dispatcher,
            class_7157 registryAccess
    ) {
        dispatcher.register(
                ClientCommandManager.literal("atk")
                        .executes(context -> {
                            class_310 client = class_310.method_1551();
                            // Opening the screen goes through client.method_18858, so it runs as a
                            // queued task after the chat screen has closed itself, rather than inside
                            // the command callback; client.field_1755 is handed to the screen constructor.
                            client.method_18858(() -> client.method_1507(new AttackHighlightConfigScreen(client.field_1755)));
                            return 1;
                        })
                        .then(ClientCommandManager.literal("toggle")
                                .executes(context -> {
                                    // The toggle works on a working copy instead of the object
                                    // getConfig returns, and the flipped copy goes to saveConfig;
                                    // with rendering on, the copy becomes false and the message
                                    // ends in "disabled".
                                    AttackHighlightConfig config = AttackHighlightConfigManager.createWorkingCopy();
                                    config.enableRendering = !config.enableRendering;
                                    AttackHighlightConfigManager.saveConfig(config);
                                    context.getSource().sendFeedback(class_2561.method_43470(
                                            "Attack Highlight rendering " + (config.enableRendering ? "enabled" : "disabled")
                                    ));
                                    return 1;
                                }))
                        .then(ClientCommandManager.literal("help")
                                .executes(context -> {
                                    // Three separate feedback lines, one per chat message, listing
                                    // the two usable forms.
                                    context.getSource().sendFeedback(
                                            class_2561.method_43470("Attack Highlight commands:")
                                    );
                                    context.getSource().sendFeedback(
                                            class_2561.method_43470("/atk - Open the config screen.")
                                    );
                                    context.getSource().sendFeedback(
                                            class_2561.method_43470("/atk toggle - Toggle rendering on/off.")
                                    );
                                    return 1;
                                }))
        );
    }
}
