/*
 * Starts the game afresh and checks the /atk commands, the config screen, the colour picker and
 * the held-item category list, driving screens by clicks at fixed coordinates on a 640x360 screen.
 * Each printed screen begins with screen ", so splitting on it gives the text before the first
 * screen and then one piece per screen.
 */
package evbenor.java.client;

import static evbenor.java.client.StandInGame.play;
import static evbenor.java.client.StandInGame.savedConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonArray;

import org.junit.jupiter.api.Test;

class StartCommandsAndScreensTest {
    @Test
    void startRunsBothEntrypointsAndWritesTheConfig() throws Exception {
        // No lines are typed and no file exists: starting alone must initialize the mod and write
        // a config with rendering enabled.
        String printed = play(null);
        assertTrue(printed.contains("Player Attack Highlight initialized"), printed);
        assertTrue(Files.exists(StandInGame.CONFIG));
        assertTrue(savedConfig().get("enableRendering").getAsBoolean());
    }

    @Test
    void atkCommandsGiveFeedbackAndSave() throws Exception {
        String printed = play(null, "/atk help", "/atk toggle");
        assertTrue(printed.contains("Attack Highlight commands:\n/atk - Open the config screen.\n/atk toggle - Toggle rendering on/off.\n"), printed);
        assertTrue(printed.contains("Attack Highlight rendering disabled"), printed);
        assertFalse(savedConfig().get("enableRendering").getAsBoolean());

        // Starts from the file the first run saved, so rendering begins disabled and one toggle
        // turns it back on.
        printed = play(savedConfig().toString(), "/atk toggle", "/atk nonsense", "/atk toggle extra", "/");
        assertTrue(printed.contains("Attack Highlight rendering enabled"), printed);
        assertTrue(savedConfig().get("enableRendering").getAsBoolean());
        // The three malformed lines after the toggle each print one error.
        assertEquals(3, StandInGame.count(printed, "error: "), printed);
    }

    @Test
    void configScreenEditsTheWorkingCopyAndSavesOnClose() throws Exception {
        // The three clicks at 200 200 cycle the render mode to Overlay, Shader Mode, then back to
        // Hitbox Overlay; 200 330 is Close.
        String printed = play(null, "/atk", "click 200 45", "click 320 110", "click 200 200", "click 200 200", "click 200 200", "click 200 330");
        String[] screens = printed.split("screen \"");
        assertTrue(screens.length > 1, "/atk leaves the config screen open once the chat has closed itself: " + printed);
        assertTrue(screens[1].startsWith("Attack Highlight Config\" 640x360"), printed);
        assertTrue(screens[1].contains("Enable Rendering [x]") && screens[1].contains("Box Overlay Thickness: 1 (x3)"), screens[1]);
        assertTrue(screens[2].contains("Enable Rendering [ ]"), screens[2]);
        assertTrue(screens[3].contains("Minimum Ready Cooldown: 0.50"), screens[3]);
        assertTrue(screens[4].contains("Render Mode: Overlay") && screens[4].contains("Debug: Color Mode: Tint")
            && screens[4].contains("Fill Occupancy: 45%"), screens[4]);
        assertTrue(screens[5].contains("Render Mode: Shader Mode") && screens[5].contains("Shader: Outline [ ]")
            && screens[5].contains("Shade Armor [x]") && screens[5].contains("Shader Outline Thickness: 1 px")
            && screens[5].contains("Shader mode is experimental"), screens[5]);
        assertTrue(screens[6].contains("Render Mode: Hitbox Overlay") && screens[6].contains("Box Overlay Thickness"), screens[6]);
        // Six screens plus the text before the first make seven pieces, so Close opened no further
        // screen.
        assertEquals(7, screens.length, "Close leaves no screen open");
        assertFalse(savedConfig().get("enableRendering").getAsBoolean());
        assertEquals(0.5f, savedConfig().get("minimumReadyCooldown").getAsFloat());

        // Esc saves as well: onlyRenderIfReady toggled on and then esc leaves it true in the file.
        play(null, "/atk", "click 200 65", "esc");
        assertTrue(savedConfig().get("onlyRenderIfReady").getAsBoolean());
    }

    @Test
    void colorPickerHandsTheColorBackOnClose() throws Exception {
        String printed = play(null, "/atk", "click 200 130", "click 194 95", "click 446 165", "esc");
        String[] screens = printed.split("screen \"");
        // Red 51 is 0x33, the red part of the default ready colour #FF33CC33.
        assertTrue(screens[2].startsWith("Ready Color\"") && screens[2].contains("Red: 51") && screens[2].contains("#FF33CC33"), screens[2]);
        // Setting red to 0 updates both the preview fill and the hex text to #FF00CC33.
        assertTrue(screens[3].contains("Red: 0") && screens[3].contains("fill 260,198 to 380,222 #FF00CC33")
            && screens[3].contains("\"#FF00CC33\""), screens[3]);
        assertTrue(screens[4].contains("Alpha: 255"), screens[4]);
        // Closing the picker returns to the config screen with the new colour as Ready Color.
        assertTrue(screens[5].startsWith("Attack Highlight Config\"") && screens[5].contains("Ready Color: #FF00CC33"), screens[5]);
    }

    @Test
    void allowedCategoriesSaveEachToggleAtOnce() throws Exception {
        String printed = play(null, "/atk", "click 200 175", "click 200 55", "click 200 165");
        JsonArray saved = savedConfig().getAsJsonArray("allowedHeldItemIds");
        // The file is written on each toggle without closing the screen; turning Swords on also
        // left Any unticked.
        assertEquals(List.of("\"SWORDS\""), saved.asList().stream().map(Object::toString).toList());
        assertTrue(printed.contains("[x] Swords") && printed.contains("[ ] Any"), printed);

        printed = play(null, "/atk", "click 200 175", "click 200 55", "click 200 330");
        String[] screens = printed.split("screen \"");
        assertTrue(screens[screens.length - 1].contains("Allowed Held Categories (2 selected)"), printed);
    }
}
