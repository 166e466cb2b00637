package evbenor.java.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.launch.StandInLauncher;

/**
 * Starts the stand-in launcher as a user would, in target/game, and types lines into it. Each start
 * gets a fresh class loader, so the mod starts from the config file alone.
 */
final class StandInGame {
    static final Path CONFIG = Path.of("config", "player-attack-highlight.json");
    /** Not typed: the input waits 300 ms here, past the 200 ms sticky window. */
    static final String PAUSE = "(pause)";

    private StandInGame() {
    }

    /** Starts with the given config file content (null: no file), types the lines and returns all that was printed. */
    static String play(String configJson, String... lines) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        if (configJson == null) {
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, configJson);
        }
        List<InputStream> input = new ArrayList<>();
        for (String line : lines) {
            input.add(line.equals(PAUSE) ? new InputStream() {
                @Override
                public int read() {
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException exception) {
                        Thread.currentThread().interrupt();
                    }
                    return -1;
                }
            } : new ByteArrayInputStream((line + "\n").getBytes(StandardCharsets.UTF_8)));
        }
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        PrintStream console = System.out;
        System.setOut(out);
        try {
            StandInLauncher.run(new SequenceInputStream(Collections.enumeration(input)), out);
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static JsonObject savedConfig() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    /** The printed lines from the marker line on, up to the next frame. */
    static String frame(String printed, int number) {
        int start = printed.indexOf("frame " + number + "\n");
        int end = printed.indexOf("frame " + (number + 1) + "\n");
        return printed.substring(start, end < 0 ? printed.length() : end);
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
