// Stand-in for the game's side of the stand-in launcher: starts the client, calls the mod's entrypoints, fires the command and
// feature-renderer registration events, then takes typed lines until the input ends, printing the open screen after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_310;
import net.minecraft.class_3887;
import net.minecraft.class_437;
import net.minecraft.class_5617;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_922;

public final class Main {
    private Main() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void run(BufferedReader input, PrintStream out, List<String> mainEntrypoints, List<String> clientEntrypoints) throws Exception {
        class_310 client = new class_310(out);
        for (String entrypoint : mainEntrypoints) {
            ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
        }
        for (String entrypoint : clientEntrypoints) {
            ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // The registry access passed here is an empty placeholder, unlike the game's, which gives
        // command arguments their registries.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        for (Map.Entry<class_1299<?>, class_897<?, ?>> entry : client.entityRenderManager.renderers().entrySet()) {
            if (entry.getValue() instanceof class_922 renderer) {
                // Fired once per living-entity renderer at startup with an empty context object;
                // the game's factory context carries model and resource access, and the event
                // there runs when renderers are reloaded.
                LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(entry.getKey(), renderer,
                    feature -> renderer.addFeature((class_3887) feature), new class_5617.class_5618());
            }
        }
        // This source only prints each message it gets; the Fabric one also hands out the client,
        // player and world, which this one cannot.
        FabricClientCommandSource source = message -> out.println(message.getString());
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                handle(client, dispatcher, source, line.trim().split(" +"), line.trim());
            } catch (CommandSyntaxException | RuntimeException exception) {
                out.println("error: " + exception.getMessage());
            }
            // Queued client tasks run once per input line, standing in for the game's per-tick
            // task loop.
            client.runTasks();
            if (client.field_1755 != null) {
                printScreen(client.field_1755, out);
            }
        }
    }

    private static void handle(class_310 client, CommandDispatcher<FabricClientCommandSource> dispatcher, FabricClientCommandSource source, String[] words, String line)
        throws CommandSyntaxException {
        if (line.startsWith("/")) {
            // Typed in chat: as the game's chat screen does, it closes (sets no screen) once the command is sent.
            try {
                dispatcher.execute(line.substring(1), source);
            } finally {
                client.method_1507(null);
            }
            return;
        }
        switch (words[0]) {
            case "click" -> {
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                for (class_339 widget : List.copyOf(screen(client).children())) {
                    if (widget.contains(x, y)) {
                        widget.click(x, y);
                        return;
                    }
                }
            }
            case "esc" -> screen(client).method_25419();
            case "look" -> client.look(words[1].equals("none") ? null : entity(client, words[1]));
            case "hold" -> {
                class_1792 item = class_7923.field_41178.get(words[1]);
                if (item == null) {
                    throw new IllegalArgumentException("no item " + words[1]);
                }
                client.field_1724.mainHand = new class_1799(item);
            }
            case "cooldown" -> client.field_1724.attackCooldownProgress = Float.parseFloat(words[1]);
            case "hurt" -> ((class_1309) entity(client, words[1])).hurtTime = 10;
            case "resize" -> client.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "frame" -> client.render();
            default -> throw new IllegalArgumentException("unknown input: " + line);
        }
    }

    private static class_437 screen(class_310 client) {
        if (client.field_1755 == null) {
            throw new IllegalStateException("no screen is open");
        }
        return client.field_1755;
    }

    private static class_1297 entity(class_310 client, String id) {
        class_1297 entity = client.field_1687.method_8469(Integer.parseInt(id));
        if (entity == null) {
            throw new IllegalArgumentException("no entity " + id);
        }
        return entity;
    }

    private static void printScreen(class_437 screen, PrintStream out) {
        out.println("screen \"" + screen.method_25440().getString() + "\" " + screen.field_22789 + "x" + screen.field_22790);
        for (class_339 widget : screen.children()) {
            out.println("  " + widget);
        }
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0.0F);
        for (String drawn : context.drawn) {
            out.println("  " + drawn);
        }
    }
}
