/*
 * Checks the load and save round trip of AttackHighlightConfigManager against the config file on
 * disk: defaults written for a missing file, values clamped on load, and a broken file left as it
 * is.
 */
package evbenor.java.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/**
 * The manager loads once per class load, so each case reads the file again through its own
 * loadFromDisk. The tests run in target/game, whose config/ is the stand-in game folder's.
 */
class AttackHighlightConfigManagerTest {
    private static final Path FILE = Path.of("config", "player-attack-highlight.json");

    /**
     * getConfig comes first so the class has done its own startup load; the private loadFromDisk
     * is then called by reflection to read the file again.
     */
    private static AttackHighlightConfig load() throws Exception {
        AttackHighlightConfigManager.getConfig();
        Method load = AttackHighlightConfigManager.class.getDeclaredMethod("loadFromDisk");
        load.setAccessible(true);
        return (AttackHighlightConfig) load.invoke(null);
    }

    @Test
    void missingFileIsWrittenWithDefaults() throws Exception {
        AttackHighlightConfigManager.getConfig();
        // The file is deleted after the startup load, so the file read below was written by this
        // loadFromDisk call.
        Files.deleteIfExists(FILE);
        AttackHighlightConfig loaded = load();
        assertTrue(loaded.enableRendering);
        JsonObject written = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertTrue(written.get("enableRendering").getAsBoolean());
        assertEquals("HITBOX", written.get("renderMode").getAsString());
        assertEquals(AttackHighlightConfig.DEFAULT_READY_COLOR, written.get("readyColor").getAsInt());
    }

    @Test
    void savedConfigLoadsBackSanitized() throws Exception {
        AttackHighlightConfig config = AttackHighlightConfigManager.createWorkingCopy();
        config.enableRendering = false;
        config.notReadyColor = 0x80123456;
        config.renderMode = AttackHighlightConfig.RenderMode.OVERLAY;
        config.overlayOccupancy = 5.0f;
        AttackHighlightConfigManager.saveConfig(config);
        // saveConfig leaves the passed object as it was: occupancy stays at the out-of-range 5.0.
        assertEquals(5.0f, config.overlayOccupancy);

        AttackHighlightConfig loaded = load();
        assertFalse(loaded.enableRendering);
        assertEquals(0x80123456, loaded.notReadyColor);
        assertEquals(AttackHighlightConfig.RenderMode.OVERLAY, loaded.renderMode);
        assertEquals(1.0f, loaded.overlayOccupancy);
        // Reading back clamps occupancy to 1.0, and the live config from getConfig reads 1.0 too.
        assertEquals(1.0f, AttackHighlightConfigManager.getConfig().overlayOccupancy);
    }

    @Test
    void malformedFileFallsBackToDefaultsAndStays() throws Exception {
        AttackHighlightConfigManager.getConfig();
        Files.writeString(FILE, "{\"enableRendering\": false,");
        AttackHighlightConfig loaded = load();
        assertTrue(loaded.enableRendering);
        // A parse failure gives defaults but does not overwrite the broken file.
        assertEquals("{\"enableRendering\": false,", Files.readString(FILE));
    }
}
