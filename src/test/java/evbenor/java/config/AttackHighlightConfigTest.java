/*
 * Tests AttackHighlightConfig on its own: sanitize clamps ranges, moves the old overlayOpacity
 * value over, restores null fields and filters held-item categories; copy gives an independent
 * object; AttackHighlightSelectableItems.isAllowed matches an item stack against a category set.
 */
package evbenor.java.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class AttackHighlightConfigTest {
    @Test
    void sanitizeClampsRanges() {
        AttackHighlightConfig config = new AttackHighlightConfig();
        // Each value is out of range and is pulled to the nearer bound: cooldown 1.5 to 1.0,
        // thickness 0.2 to the minimum, occupancy 3.0 to the maximum.
        config.minimumReadyCooldown = 1.5f;
        config.hitboxThickness = 0.2f;
        config.overlayOccupancy = 3.0f;
        config.sanitize();
        assertEquals(1.0f, config.minimumReadyCooldown);
        assertEquals(AttackHighlightConfig.MIN_HITBOX_THICKNESS, config.hitboxThickness);
        assertEquals(AttackHighlightConfig.MAX_OVERLAY_OCCUPANCY, config.overlayOccupancy);
        // sanitize keeps overlayOpacity equal to overlayOccupancy.
        assertEquals(config.overlayOccupancy, config.overlayOpacity);

        config.minimumReadyCooldown = -1.0f;
        config.hitboxThickness = 30.0f;
        config.overlayOccupancy = 0.0f;
        config.sanitize();
        // A negative cooldown clamps to 0.0, the lower end of its 0 to 1 range.
        assertEquals(0.0f, config.minimumReadyCooldown);
        assertEquals(AttackHighlightConfig.MAX_HITBOX_THICKNESS, config.hitboxThickness);
        assertEquals(AttackHighlightConfig.MIN_OVERLAY_OCCUPANCY, config.overlayOccupancy);
    }

    @Test
    void sanitizeMigratesOldOpacityOnlyWhenOccupancyIsDefault() {
        AttackHighlightConfig old = new AttackHighlightConfig();
        old.overlayOpacity = 0.8f;
        old.sanitize();
        // Only opacity was changed, so occupancy still held its default and takes the old opacity
        // value, 0.8.
        assertEquals(0.8f, old.overlayOccupancy);

        AttackHighlightConfig both = new AttackHighlightConfig();
        both.overlayOccupancy = 0.3f;
        both.overlayOpacity = 0.8f;
        both.sanitize();
        assertEquals(0.3f, both.overlayOccupancy);
        // Occupancy was moved off its default, so it wins over opacity, and opacity is overwritten
        // to match it.
        assertEquals(0.3f, both.overlayOpacity);
    }

    @Test
    void sanitizeRestoresNullEnumsAndCategories() {
        AttackHighlightConfig config = new AttackHighlightConfig();
        config.renderMode = null;
        config.debugColorMode = null;
        config.allowedHeldItemIds = null;
        config.sanitize();
        assertEquals(AttackHighlightConfig.RenderMode.HITBOX, config.renderMode);
        assertEquals(AttackHighlightConfig.DebugColorMode.ENTITY_TEXTURE, config.debugColorMode);
        // Null fields go back to their defaults: HITBOX, ENTITY_TEXTURE and the single category
        // ANY.
        assertEquals(Set.of("ANY"), config.allowedHeldItemIds);
    }

    @Test
    void sanitizeDropsUnknownCategoriesKeepsEntryOrderAndFallsBackWhenEmpty() {
        AttackHighlightConfig config = new AttackHighlightConfig();
        config.allowedHeldItemIds = new LinkedHashSet<>(List.of("MACE", "BOW", "SWORDS"));
        config.sanitize();
        // BOW is not a known category and is dropped; the result lists SWORDS before MACE although
        // MACE was added first.
        assertEquals(List.of("SWORDS", "MACE"), List.copyOf(config.allowedHeldItemIds));

        config.allowedHeldItemIds = new LinkedHashSet<>(List.of("BOW"));
        config.sanitize();
        // A set left empty by filtering, or empty from the start, falls back to ANY.
        assertEquals(Set.of("ANY"), config.allowedHeldItemIds);

        config.allowedHeldItemIds = new LinkedHashSet<>();
        config.sanitize();
        assertEquals(Set.of("ANY"), config.allowedHeldItemIds);
    }

    @Test
    void copyKeepsEveryFieldAndLeavesTheOriginalUntouched() {
        AttackHighlightConfig original = new AttackHighlightConfig();
        original.enableRendering = false;
        original.readyColor = 0x80FF0000;
        original.renderMode = AttackHighlightConfig.RenderMode.SHADER_METEOR;
        original.shadeArmor = false;
        original.hitboxThickness = 4.0f;

        AttackHighlightConfig copy = original.copy();
        assertFalse(copy.enableRendering);
        assertEquals(0x80FF0000, copy.readyColor);
        assertEquals(AttackHighlightConfig.RenderMode.SHADER_METEOR, copy.renderMode);
        assertFalse(copy.shadeArmor);
        assertEquals(4.0f, copy.hitboxThickness);

        copy.enableRendering = true;
        // The copy's category set is its own: adding SWORDS to it leaves the original at just ANY.
        copy.allowedHeldItemIds.add("SWORDS");
        assertFalse(original.enableRendering);
        assertEquals(Set.of("ANY"), original.allowedHeldItemIds);
    }

    @Test
    void isAllowedMatchesEachCategoryAndAny() {
        class_1799 sword = new class_1799(class_1802.SWORD);
        assertTrue(AttackHighlightSelectableItems.isAllowed(sword, Set.of("SWORDS")));
        // A sword matches SWORDS only; the other four categories reject it.
        assertFalse(AttackHighlightSelectableItems.isAllowed(sword, Set.of("AXES", "PICKAXES", "TRIDENT", "MACE")));
        assertTrue(AttackHighlightSelectableItems.isAllowed(new class_1799(class_1802.AXE), Set.of("AXES")));
        assertTrue(AttackHighlightSelectableItems.isAllowed(new class_1799(class_1802.PICKAXE), Set.of("PICKAXES")));
        assertTrue(AttackHighlightSelectableItems.isAllowed(new class_1799(class_1802.TRIDENT), Set.of("TRIDENT")));
        assertTrue(AttackHighlightSelectableItems.isAllowed(new class_1799(class_1802.MACE), Set.of("MACE")));
        assertFalse(AttackHighlightSelectableItems.isAllowed(new class_1799(class_1802.MACE), Set.of("TRIDENT", "SWORDS")));

        class_1799 stick = new class_1799(class_1802.STICK);
        assertTrue(AttackHighlightSelectableItems.isAllowed(stick, Set.of("ANY")));
        // ANY lets any item through, here a stick, while the five named categories do not.
        assertFalse(AttackHighlightSelectableItems.isAllowed(stick, Set.of("SWORDS", "AXES", "PICKAXES", "TRIDENT", "MACE")));
        // An empty set allows nothing, not even a sword.
        assertFalse(AttackHighlightSelectableItems.isAllowed(sword, Set.of()));
    }
}
