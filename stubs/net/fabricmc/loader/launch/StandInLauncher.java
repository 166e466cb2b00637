// Stand-in launcher: does the host's part of starting the mod. It reads fabric.mod.json from the class path, boots Mixin with the
// configs it lists, and runs the game stand-ins and the mod through a class loader that applies the mixins; the game's side then
// takes typed lines from standard input (see net.minecraft.client.main.Main).
package net.fabricmc.loader.launch;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class StandInLauncher {
    private StandInLauncher() {
    }

    public static void main(String[] args) throws Exception {
        run(System.in, System.out);
    }

    public static void run(InputStream input, PrintStream out) throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        List<String> configs = new ArrayList<>();
        mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString()));
        Set<String> mixinPackages = new HashSet<>();
        for (String config : configs) {
            mixinPackages.add(readJson(config).get("package").getAsString() + ".");
        }
        GameClassLoader loader = new GameClassLoader(StandInLauncher.class.getClassLoader(), StandInMixinService.boot(configs), mixinPackages);
        Thread.currentThread().setContextClassLoader(loader);
        Class.forName("net.minecraft.client.main.Main", true, loader)
            .getMethod("run", BufferedReader.class, PrintStream.class, List.class, List.class)
            .invoke(null, new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)), out, entrypoints(mod, "main"), entrypoints(mod, "client"));
    }

    private static List<String> entrypoints(JsonObject mod, String name) {
        List<String> classes = new ArrayList<>();
        JsonElement entrypoints = mod.getAsJsonObject("entrypoints").get(name);
        if (entrypoints != null) {
            entrypoints.getAsJsonArray().forEach(entry -> classes.add(entry.getAsString()));
        }
        return classes;
    }

    private static JsonObject readJson(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(StandInLauncher.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
