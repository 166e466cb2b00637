/*
 * Holds the user's attack-highlight settings as public mutable fields that start at their
 * defaults, plus two cycling enums for the display and color modes. copy() gives an independent
 * copy whose item-id set is a new set, so edits to a working copy don't change the original.
 * sanitize() repairs values after loading or editing: it clamps ranges, moves an old opacity value
 * into overlayOccupancy, replaces null modes, and keeps the selected item ids to known, non-empty
 * values.
 */
package evbenor.java.config;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_3532;

public final class AttackHighlightConfig {
	public static final int DEFAULT_READY_COLOR = 0xFF33CC33;
	public static final int DEFAULT_NOT_READY_COLOR = 0xFFCC3333;
	public static final float DEFAULT_MINIMUM_READY_COOLDOWN = 1.0f;
	public static final float DEFAULT_HITBOX_THICKNESS = 1.0f;
	public static final float DEFAULT_OVERLAY_OCCUPANCY = 0.45f;
	public static final boolean DEFAULT_DISABLE_HURT_OVERLAY = false;
	public static final boolean DEFAULT_OUTLINE_WHEN_SHADER_ON = false;
	public static final boolean DEFAULT_SHADE_ARMOR = true;

	public static final float MIN_HITBOX_THICKNESS = 1.0f;
	public static final float MAX_HITBOX_THICKNESS = 24.0f;
	public static final float MIN_OVERLAY_OCCUPANCY = 0.01f;
	public static final float MAX_OVERLAY_OCCUPANCY = 1.0f;

	/**
	 * Each label is the text shown for a mode, and next() steps through the modes in declaration
	 * order and wraps from the last back to the first.
	 */
	public enum RenderMode {
		HITBOX("Hitbox Overlay"),
		OVERLAY("Overlay"),
		SHADER_METEOR("Shader Mode");

		private final String label;

		RenderMode(String label) {
			this.label = label;
		}

		public String label() {
			return this.label;
		}

		public RenderMode next() {
			return switch (this) {
				case HITBOX -> OVERLAY;
				case OVERLAY -> SHADER_METEOR;
				case SHADER_METEOR -> HITBOX;
			};
		}
	}

	public enum DebugColorMode {
		ENTITY_TEXTURE("Tint"),
		WHITE_EMISSIVE("Overlap"),
		WHITE_DECAL("Intense");

		private final String label;

		DebugColorMode(String label) {
			this.label = label;
		}

		public String label() {
			return this.label;
		}

		public DebugColorMode next() {
			return switch (this) {
				case ENTITY_TEXTURE -> WHITE_EMISSIVE;
				case WHITE_EMISSIVE -> WHITE_DECAL;
				case WHITE_DECAL -> ENTITY_TEXTURE;
			};
		}
	}

	public boolean enableRendering = true;
	public boolean onlyRenderIfReady = false;

	public int readyColor = DEFAULT_READY_COLOR;
	public int notReadyColor = DEFAULT_NOT_READY_COLOR;

	/**
	 * sanitize keeps this between 0 and 1.
	 */
	public float minimumReadyCooldown = DEFAULT_MINIMUM_READY_COOLDOWN;

	public RenderMode renderMode = RenderMode.HITBOX;
	public DebugColorMode debugColorMode = DebugColorMode.ENTITY_TEXTURE;

	public float hitboxThickness = DEFAULT_HITBOX_THICKNESS;
	public float overlayOccupancy = DEFAULT_OVERLAY_OCCUPANCY;
	public boolean disableHurtOverlay = DEFAULT_DISABLE_HURT_OVERLAY;
	public boolean outlineWhenShaderOn = DEFAULT_OUTLINE_WHEN_SHADER_ON;
	public boolean shadeArmor = DEFAULT_SHADE_ARMOR;

	/** Kept for backward-compatible JSON loading from older versions. */
	@Deprecated
	public float overlayOpacity = DEFAULT_OVERLAY_OCCUPANCY;

	/**
	 * Holds Category names from AttackHighlightSelectableItems, not item ids; the default selects
	 * only ANY.
	 */
	public Set<String> allowedHeldItemIds = AttackHighlightSelectableItems.defaultEnabledIds();

	public AttackHighlightConfig copy() {
		AttackHighlightConfig copy = new AttackHighlightConfig();
		copy.enableRendering = enableRendering;
		copy.onlyRenderIfReady = onlyRenderIfReady;
		copy.readyColor = readyColor;
		copy.notReadyColor = notReadyColor;
		copy.minimumReadyCooldown = minimumReadyCooldown;
		copy.renderMode = renderMode;
		copy.debugColorMode = debugColorMode;
		copy.hitboxThickness = hitboxThickness;
		copy.overlayOccupancy = overlayOccupancy;
		copy.disableHurtOverlay = disableHurtOverlay;
		copy.outlineWhenShaderOn = outlineWhenShaderOn;
		copy.shadeArmor = shadeArmor;
		copy.overlayOpacity = overlayOpacity;
		// A new set is needed because every other field is an immutable value or enum, and sharing
		// the set would let edits leak between copies.
		copy.allowedHeldItemIds = new LinkedHashSet<>(allowedHeldItemIds);
		return copy;
	}

	public void sanitize() {
		this.minimumReadyCooldown = class_3532.method_15363(this.minimumReadyCooldown, 0.0f, 1.0f);
		// Out-of-range values are pulled to the nearest bound, so a thickness of 30 becomes 24 and
		// 0.5 becomes 1.
		this.hitboxThickness = class_3532.method_15363(this.hitboxThickness, MIN_HITBOX_THICKNESS, MAX_HITBOX_THICKNESS);

		// Migrate old configs: if only old key changed, mirror it into overlayOccupancy.
		if (Math.abs(this.overlayOccupancy - DEFAULT_OVERLAY_OCCUPANCY) < 1.0e-4f
				&& Math.abs(this.overlayOpacity - DEFAULT_OVERLAY_OCCUPANCY) > 1.0e-4f) {
			this.overlayOccupancy = this.overlayOpacity;
		}

		this.overlayOccupancy = class_3532.method_15363(this.overlayOccupancy, MIN_OVERLAY_OCCUPANCY, MAX_OVERLAY_OCCUPANCY);
		// Mirroring the clamped value makes the two fields equal, so the migration check cannot
		// fire again on the next load.
		this.overlayOpacity = this.overlayOccupancy;

		// Gson leaves these null for a JSON null or an enum name it cannot match.
		if (this.renderMode == null) {
			this.renderMode = RenderMode.HITBOX;
		}
		if (this.debugColorMode == null) {
			this.debugColorMode = DebugColorMode.ENTITY_TEXTURE;
		}

		if (this.allowedHeldItemIds == null) {
			this.allowedHeldItemIds = AttackHighlightSelectableItems.defaultEnabledIds();
		} else {
			this.allowedHeldItemIds = AttackHighlightSelectableItems.sanitizeIds(this.allowedHeldItemIds);
			// An empty selection falls back to ANY, so at least one category is always selected.
			if (this.allowedHeldItemIds.isEmpty()) {
				this.allowedHeldItemIds = AttackHighlightSelectableItems.defaultEnabledIds();
			}
		}
	}
}
