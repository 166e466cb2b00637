/*
 * Plays scripted frames through StandInGame and checks the printed draw calls for each render
 * mode: hitbox boxes, the tinted overlay re-submission, the shader mask with its post effect, and
 * the hurt flash switch. Each case passes a config JSON (null for no file) and typed lines, then
 * reads one frame's output with frame(printed, n).
 */
package evbenor.java.client;

import static evbenor.java.client.StandInGame.PAUSE;
import static evbenor.java.client.StandInGame.count;
import static evbenor.java.client.StandInGame.frame;
import static evbenor.java.client.StandInGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HighlightFrameTest {
    /**
     * At 24 vertices per box, 72 vertices is three boxes, the default thickness 1 times three;
     * #FF33CC33 is the ready colour.
     */
    private static final String READY_BOXES = "Main <- lines: 72 vertices, colours #FF33CC33";
    private static final String NOT_READY_BOXES = "Main <- lines: 72 vertices, colours #FFCC3333";

    @Test
    void hitboxModeDrawsThicknessTimesThreeBoxesInTheCooldownColor() throws Exception {
        String printed = play(null, "look 2", "frame", "cooldown 0.5", "frame", "look 4", PAUSE, "frame");
        assertTrue(frame(printed, 1).contains(READY_BOXES), printed);
        assertTrue(frame(printed, 2).contains(NOT_READY_BOXES), printed);
        // PAUSE outlasts the 200 ms sticky window, so the earlier target has expired and only
        // entity 4, which is not living, is being looked at.
        assertFalse(frame(printed, 3).contains("lines"), "an entity that is not living is no target");

        printed = play("{\"hitboxThickness\": 1.5}", "look 3", "frame");
        // Thickness 1.5 gives 120 vertices, five boxes of 24, so 1.5 times three (4.5) comes out
        // as five boxes.
        assertTrue(printed.contains("Main <- lines: 120 vertices, colours #FF33CC33"), printed);

        printed = play("{\"onlyRenderIfReady\": true}", "look 2", "frame", "cooldown 0.5", "frame");
        assertTrue(frame(printed, 1).contains(READY_BOXES), printed);
        // With onlyRenderIfReady, the not-ready frame draws nothing instead of switching to the
        // not-ready colour.
        assertFalse(frame(printed, 2).contains("lines"), printed);

        printed = play("{\"allowedHeldItemIds\": [\"SWORDS\", \"MACE\"]}", "look 2", "frame", "hold mace", "frame", "hold stick", "frame");
        assertFalse(frame(printed, 1).contains("lines"), "an empty hand is not a sword");
        assertTrue(frame(printed, 2).contains(READY_BOXES), printed);
        assertFalse(frame(printed, 3).contains("lines"), printed);
    }

    @Test
    void targetStaysForTheStickyWindowAfterAMiss() throws Exception {
        String printed = play(null, "look 2", "frame", "frame", "look none", "frame", PAUSE, "frame");
        // Frame 3 follows the miss without a pause, so the target is kept; frame 4 comes after
        // PAUSE, once the sticky window has run out.
        assertTrue(frame(printed, 3).contains(READY_BOXES), printed);
        assertFalse(frame(printed, 4).contains("lines"), printed);
    }

    @Test
    void overlayModeResubmitsOnlyTheTargetTinted() throws Exception {
        String printed = play("{\"renderMode\": \"OVERLAY\"}", "look 2", "frame", "look 3", "frame");
        String zombie = frame(printed, 1);
        assertEquals(1, count(zombie, "layer entity_translucent"), zombie);
        // Alpha 0x73 is 115, which is 0.45 × 255 = 114.75 rounded, from the 45% fill occupancy the
        // config screen shows by default; the rest is the ready colour.
        assertTrue(zombie.contains("submit zombie model: layer entity_translucent, texture minecraft:textures/entity/zombie/zombie.png, "
            + "light 15728640, overlay 655360, tint #7333CC33"), zombie);
        assertEquals(2, count(frame(printed, 2), "submit player model: layer entity_translucent, texture minecraft:textures/entity/player/wide/steve.png"),
            "a player gets the generic and the player overlay");

        // Occupancy 1.0 gives tint alpha FF, and the white debug modes swap in the mod's white
        // texture and a different light value.
        printed = play("{\"renderMode\": \"OVERLAY\", \"debugColorMode\": \"WHITE_EMISSIVE\", \"overlayOccupancy\": 1.0}", "look 2", "frame");
        assertTrue(printed.contains("submit zombie model: layer entity_translucent_emissive, texture player-attack-highlight:textures/misc/white.png, "
            + "light 15728880, overlay 655360, tint #FF33CC33"), printed);
        printed = play("{\"renderMode\": \"OVERLAY\", \"debugColorMode\": \"WHITE_DECAL\"}", "look 2", "frame");
        assertTrue(printed.contains("layer entity_decal, texture player-attack-highlight:textures/misc/white.png, light 15728880"), printed);
    }

    @Test
    void shaderModeFillsTheMaskAndComposesWithTheConfiguredUniforms() throws Exception {
        // Cooldown 0.2 makes the player not ready, so the outline in the mask takes the not-ready
        // colour; the resize forces a second frame at 1280x720.
        String printed = play("{\"renderMode\": \"SHADER_METEOR\", \"hitboxThickness\": 3, \"overlayOccupancy\": 0.6, \"outlineWhenShaderOn\": true}",
            "look 3", "cooldown 0.2", "frame", "resize 1280 720", "frame");
        String first = frame(printed, 1);
        assertTrue(first.contains("AttackHighlight Shader Mask <- clear #00000000"), first);
        assertTrue(first.contains("ShaderRenderCommandQueue submit armor model"), first);
        assertTrue(first.contains("AttackHighlight Shader Mask <- outline(minecraft:textures/entity/player/wide/steve.png): 4 vertices, colours #FFCC3333"), first);
        assertTrue(first.contains("post effect player-attack-highlight:dynamic/attack_highlight_outline built"), first);
        // The first two OutlineData values are the configured thickness 3 and occupancy 0.6; scene
        // and mask are composed into swap, which is then copied back to Main.
        assertTrue(first.contains("Scene=Main 1920x1080 Mask=AttackHighlight Shader Mask 1920x1080 -> player-attack-highlight:swap "
            + "{OutlineData=[int 3, float 0.6, int 2, float 3.5]}"), first);
        assertTrue(first.contains("In=player-attack-highlight:swap -> Main 1920x1080"), first);
        String resized = frame(printed, 2);
        assertTrue(printed.contains("post effect player-attack-highlight:dynamic/attack_highlight_outline closed"), printed);
        // A resize closes the post effect and builds it again with a mask at the new size.
        assertTrue(resized.contains("built") && resized.contains("Mask=AttackHighlight Shader Mask 1280x720"), resized);

        printed = play("{\"renderMode\": \"SHADER_METEOR\", \"shadeArmor\": false}", "look 3", "frame");
        assertTrue(printed.contains("ShaderRenderCommandQueue submit player model"), printed);
        assertFalse(printed.contains("ShaderRenderCommandQueue submit armor model"), printed);
        // With shadeArmor off, armor is still submitted through the normal class_11661 queue; only
        // the mask capture through ShaderRenderCommandQueue leaves it out.
        assertTrue(printed.contains("class_11661 submit armor model"), "only the capture skips the features");
    }

    @Test
    void disabledHurtFlashGivesAHurtEntityThePlainOverlay() throws Exception {
        String printed = play(null, "hurt 2", "frame");
        assertTrue(printed.contains("submit zombie model: layer entity_cutout, texture minecraft:textures/entity/zombie/zombie.png, light 15728640, overlay 196608"), printed);
        printed = play("{\"disableHurtOverlay\": true}", "hurt 2", "frame");
        // Without the switch the hurt zombie gets overlay 196608; with disableHurtOverlay it gets
        // 655360, the value the unhurt zombie has in the overlay test.
        assertTrue(printed.contains("submit zombie model: layer entity_cutout, texture minecraft:textures/entity/zombie/zombie.png, light 15728640, overlay 655360"), printed);
    }
}
