/*
 * Edits one working copy of the attack-highlight config through toggle buttons, sliders and child
 * screens, and saves it only when the screen closes. Widgets are laid out in numbered rows. The
 * rows after the render-mode button depend on the current mode, so changing the mode rebuilds the
 * whole layout. The colour and category buttons open child screens with this screen as parent.
 * Their callbacks write into the working copy and relabel the affected buttons. Every slider
 * writes straight into the same working copy as it moves.
 */
package evbenor.java.client.screen;

import java.util.LinkedHashSet;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import evbenor.java.config.AttackHighlightConfig;
import evbenor.java.config.AttackHighlightConfigManager;

public final class AttackHighlightConfigScreen extends class_437 {
   private static final int ROW_WIDTH = 280;
   private static final int ROW_HEIGHT = 20;
   private static final int ROW_SPACING = 22;
   private final class_437 parent;
   /**
    * Every button, slider and callback here edits this object in place; the stored config only
    * changes when method_25419 saves it.
    */
   private final AttackHighlightConfig workingConfig;
   /**
    * References are kept so that refreshTexts can relabel buttons after a child screen changes the
    * config.
    */
   private class_4185 enableRenderingButton;
   private class_4185 onlyReadyButton;
   private class_4185 disableHurtOverlayButton;
   private class_4185 readyColorButton;
   private class_4185 notReadyColorButton;
   private class_4185 allowedItemsButton;
   private class_4185 renderModeButton;
   private class_4185 debugColorModeButton;
   private class_4185 shaderOutlineButton;
   private class_4185 shadeArmorButton;

   public AttackHighlightConfigScreen(class_437 parent) {
      super(class_2561.method_43470("Attack Highlight Config"));
      this.parent = parent;
      this.workingConfig = AttackHighlightConfigManager.createWorkingCopy();
   }

   protected void method_25426() {
      this.rebuildWidgets();
   }

   private void rebuildWidgets() {
      // Runs again after every render-mode change, so the widget list is rebuilt from scratch each
      // time.
      this.method_37067();
      // These three buttons exist only in some modes; nulling them first lets refreshTexts skip
      // any left from the previous layout.
      this.debugColorModeButton = null;
      this.shaderOutlineButton = null;
      this.shadeArmorButton = null;
      int centerX = this.field_22789 / 2;
      int startY = 40;
      int left = centerX - 140;
      // Each row widget sits at y = 40 + 22 × row. The render-mode button is row 7, at y = 194,
      // and the mode-specific rows start at row 8.
      int row = 0;
      this.enableRenderingButton = this.method_37063(
         class_4185.method_46430(this.enableRenderingText(), button -> {
            // Flips the flag on the working copy only; it reaches the stored config when the
            // screen closes.
            this.workingConfig.enableRendering = !this.workingConfig.enableRendering;
            button.method_25355(this.enableRenderingText());
         })
            .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
            .method_46431()
      );
      this.onlyReadyButton = this.method_37063(
         class_4185.method_46430(this.onlyReadyText(), button -> {
            this.workingConfig.onlyRenderIfReady = !this.workingConfig.onlyRenderIfReady;
            button.method_25355(this.onlyReadyText());
         })
            .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
            .method_46431()
      );
      this.disableHurtOverlayButton = this.method_37063(
         class_4185.method_46430(this.disableHurtOverlayText(), button -> {
            this.workingConfig.disableHurtOverlay = !this.workingConfig.disableHurtOverlay;
            button.method_25355(this.disableHurtOverlayText());
         })
            .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
            .method_46431()
      );
      // The slider holds the working config and writes to it directly while dragged.
      this.method_37063(new CooldownSlider(left, startY + row++ * ROW_SPACING, ROW_WIDTH, this.workingConfig));
      this.readyColorButton = this.method_37063(
         class_4185.method_46430(this.readyColorText(), button -> {
               if (this.field_22787 != null) {
                  this.field_22787
                     .method_1507(
                        new ColorPickerScreen(this, class_2561.method_43470("Ready Color"), this.workingConfig.readyColor, selectedColor -> {
                           this.workingConfig.readyColor = selectedColor;
                           this.refreshColorTexts();
                        })
                     );
               }
            })
            .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
            .method_46431()
      );
      // Same flow as the ready colour, but it writes notReadyColor.
      this.notReadyColorButton = this.method_37063(
         class_4185.method_46430(this.notReadyColorText(), button -> {
               if (this.field_22787 != null) {
                  this.field_22787
                     .method_1507(
                        new ColorPickerScreen(this, class_2561.method_43470("Not Ready Color"), this.workingConfig.notReadyColor, selectedColor -> {
                           this.workingConfig.notReadyColor = selectedColor;
                           this.refreshColorTexts();
                        })
                     );
               }
            })
            .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
            .method_46431()
      );
      this.allowedItemsButton = this.method_37063(
         class_4185.method_46430(this.allowedItemsText(), button -> {
               if (this.field_22787 != null) {
                  this.field_22787
                     .method_1507(
                        new AllowedHeldItemsScreen(
                           this,
                           new LinkedHashSet<>(this.workingConfig.allowedHeldItemIds),
                           updatedIds -> {
                              // The child screen has already saved this list. Replacing the
                              // working set's contents keeps this screen's later save from writing
                              // the old list back.
                              this.workingConfig.allowedHeldItemIds.clear();
                              this.workingConfig.allowedHeldItemIds.addAll(updatedIds);
                              this.refreshTexts();
                           }
                        )
                     );
               }
            })
            .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
            .method_46431()
      );
      this.renderModeButton = this.method_37063(
         class_4185.method_46430(this.renderModeText(), button -> {
               // Cycles to the next mode, then rebuilds everything, since the rows that follow
               // depend on the mode.
               this.workingConfig.renderMode = this.workingConfig.renderMode.next();
               this.rebuildWidgets();
            })
            .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
            .method_46431()
      );
      // HITBOX adds one thickness slider. OVERLAY adds a debug colour button and the opacity
      // slider. Every other mode takes the last branch, with four shader rows.
      if (this.workingConfig.renderMode == AttackHighlightConfig.RenderMode.HITBOX) {
         this.method_37063(new HitboxThicknessSlider(left, startY + row++ * ROW_SPACING, ROW_WIDTH, this.workingConfig));
      } else if (this.workingConfig.renderMode == AttackHighlightConfig.RenderMode.OVERLAY) {
         this.debugColorModeButton = this.method_37063(
            class_4185.method_46430(this.debugColorModeText(), button -> {
                  this.workingConfig.debugColorMode = this.workingConfig.debugColorMode.next();
                  button.method_25355(this.debugColorModeText());
               })
               .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
               .method_46431()
         );
         this.method_37063(new OverlayOpacitySlider(left, startY + row++ * ROW_SPACING, ROW_WIDTH, this.workingConfig));
      } else {
         this.shaderOutlineButton = this.method_37063(
            class_4185.method_46430(this.shaderOutlineText(), button -> {
                  this.workingConfig.outlineWhenShaderOn = !this.workingConfig.outlineWhenShaderOn;
                  button.method_25355(this.shaderOutlineText());
               })
               .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
               .method_46431()
         );
         this.shadeArmorButton = this.method_37063(
            class_4185.method_46430(this.shadeArmorText(), button -> {
                  this.workingConfig.shadeArmor = !this.workingConfig.shadeArmor;
                  button.method_25355(this.shadeArmorText());
               })
               .method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT)
               .method_46431()
         );
         // Uses the same hitboxThickness field as the HITBOX slider, but on a 1–10 scale.
         this.method_37063(new ShaderOutlineThicknessSlider(left, startY + row++ * ROW_SPACING, ROW_WIDTH, this.workingConfig));
         this.method_37063(new OverlayOpacitySlider(left, startY + row++ * ROW_SPACING, ROW_WIDTH, this.workingConfig));
      }

      // Close is pinned 32 pixels above the bottom edge, whatever the row count.
      int footerY = this.field_22790 - 32;
      this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> this.method_25419()).method_46434(left, footerY, ROW_WIDTH, ROW_HEIGHT).method_46431());
   }

   public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
      super.method_25394(context, mouseX, mouseY, delta);
      context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);
      // The warning sits at height − 52, 20 pixels above the Close row.
      if (this.workingConfig.renderMode == AttackHighlightConfig.RenderMode.SHADER_METEOR) {
         context.method_27534(
            this.field_22793,
            class_2561.method_43470("Shader mode is experimental and still being tuned."),
            this.field_22789 / 2,
            this.field_22790 - 52,
            0xB0B0B0
         );
      }
   }

   public void method_25419() {
      // Saves whether or not anything changed; the Close button routes through here as well.
      AttackHighlightConfigManager.saveConfig(this.workingConfig);
      this.closeToParent();
   }

   private void closeToParent() {
      if (this.field_22787 != null) {
         this.field_22787.method_1507(this.parent);
      }
   }

   /**
    * Kept apart from refreshTexts because the colour callbacks change only the two colours.
    */
   private void refreshColorTexts() {
      if (this.readyColorButton != null) {
         this.readyColorButton.method_25355(this.readyColorText());
      }

      if (this.notReadyColorButton != null) {
         this.notReadyColorButton.method_25355(this.notReadyColorText());
      }
   }

   /**
    * The null checks cover buttons missing from the current mode's layout.
    */
   private void refreshTexts() {
      if (this.enableRenderingButton != null) {
         this.enableRenderingButton.method_25355(this.enableRenderingText());
      }

      if (this.onlyReadyButton != null) {
         this.onlyReadyButton.method_25355(this.onlyReadyText());
      }

      if (this.disableHurtOverlayButton != null) {
         this.disableHurtOverlayButton.method_25355(this.disableHurtOverlayText());
      }

      if (this.allowedItemsButton != null) {
         this.allowedItemsButton.method_25355(this.allowedItemsText());
      }

      if (this.renderModeButton != null) {
         this.renderModeButton.method_25355(this.renderModeText());
      }

      if (this.debugColorModeButton != null) {
         this.debugColorModeButton.method_25355(this.debugColorModeText());
      }

      if (this.shaderOutlineButton != null) {
         this.shaderOutlineButton.method_25355(this.shaderOutlineText());
      }

      if (this.shadeArmorButton != null) {
         this.shadeArmorButton.method_25355(this.shadeArmorText());
      }

      this.refreshColorTexts();
   }

   private class_2561 enableRenderingText() {
      return class_2561.method_43470("Enable Rendering " + (this.workingConfig.enableRendering ? "[x]" : "[ ]"));
   }

   private class_2561 onlyReadyText() {
      return class_2561.method_43470("Only Render If Ready " + (this.workingConfig.onlyRenderIfReady ? "[x]" : "[ ]"));
   }

   private class_2561 disableHurtOverlayText() {
      return class_2561.method_43470("Disable Hurt Flash Overlay " + (this.workingConfig.disableHurtOverlay ? "[x]" : "[ ]"));
   }

   private class_2561 readyColorText() {
      return class_2561.method_43470("Ready Color: " + colorToHex(this.workingConfig.readyColor));
   }

   private class_2561 notReadyColorText() {
      return class_2561.method_43470("Not Ready Color: " + colorToHex(this.workingConfig.notReadyColor));
   }

   private class_2561 allowedItemsText() {
      return class_2561.method_43470("Allowed Held Categories (" + this.workingConfig.allowedHeldItemIds.size() + " selected)");
   }

   private class_2561 renderModeText() {
      return class_2561.method_43470("Render Mode: " + this.workingConfig.renderMode.label());
   }

   private class_2561 debugColorModeText() {
      return class_2561.method_43470("Debug: Color Mode: " + this.workingConfig.debugColorMode.label());
   }

   private class_2561 shaderOutlineText() {
      return class_2561.method_43470("Shader: Outline " + (this.workingConfig.outlineWhenShaderOn ? "[x]" : "[ ]"));
   }

   private class_2561 shadeArmorText() {
      return class_2561.method_43470("Shade Armor " + (this.workingConfig.shadeArmor ? "[x]" : "[ ]"));
   }

   private static String colorToHex(int color) {
      // Prints eight uppercase hex digits, alpha first; %X prints a negative int as its unsigned
      // 32-bit form, so 0xFF00FF00 shows as #FF00FF00.
      return String.format(Locale.ROOT, "#%08X", color);
   }

   private static final class CooldownSlider extends class_357 {
      private final AttackHighlightConfig config;

      private CooldownSlider(int x, int y, int width, AttackHighlightConfig config) {
         // The raw cooldown is the initial slider value, and method_25344 writes the raw value
         // back, so the cooldown and the slider position are the same number.
         super(x, y, width, ROW_HEIGHT, class_2561.method_43473(), config.minimumReadyCooldown);
         this.config = config;
         this.method_25346();
      }

      protected void method_25346() {
         this.method_25355(
            class_2561.method_43470(String.format(Locale.ROOT, "Minimum Ready Cooldown: %.2f", this.field_22753))
         );
      }

      protected void method_25344() {
         this.config.minimumReadyCooldown = (float)this.field_22753;
         this.method_25346();
      }
   }

   private static final class HitboxThicknessSlider extends class_357 {
      private final AttackHighlightConfig config;
      /**
       * Levels run from 1 to 24, which gives 23 steps across the slider.
       */
      private static final int MAX_LEVEL = 24;

      private HitboxThicknessSlider(int x, int y, int width, AttackHighlightConfig config) {
         super(x, y, width, ROW_HEIGHT, class_2561.method_43473(), normalize(config.hitboxThickness));
         this.config = config;
         this.method_25346();
      }

      protected void method_25346() {
         this.method_25355(
            class_2561.method_43470(
               String.format(Locale.ROOT, "Box Overlay Thickness: %d (x3)", Math.round(this.config.hitboxThickness))
            )
         );
      }

      protected void method_25344() {
         // Maps the ends to 1 and 24; a value of 0.5 gives 1 + round(11.5) = 13.
         int level = 1 + (int)Math.round(this.field_22753 * 23.0);
         this.config.hitboxThickness = level;
         this.method_25346();
      }

      private static double normalize(float thickness) {
         // Clamps before scaling, so a stored 30 starts the slider at 1.0 and a stored 0.5 starts
         // it at 0.
         float initialLevel = Math.max(1.0F, Math.min(MAX_LEVEL, thickness));
         return (initialLevel - 1.0F) / 23.0F;
      }
   }

   private static final class OverlayOpacitySlider extends class_357 {
      private final AttackHighlightConfig config;

      private OverlayOpacitySlider(int x, int y, int width, AttackHighlightConfig config) {
         // The inverse of the mapping in method_25344, so an occupancy of MIN_OVERLAY_OCCUPANCY +
         // 0.99 starts the slider at 1.0.
         super(x, y, width, ROW_HEIGHT, class_2561.method_43473(), (config.overlayOccupancy - AttackHighlightConfig.MIN_OVERLAY_OCCUPANCY) / 0.99F);
         this.config = config;
         this.method_25346();
      }

      protected void method_25346() {
         // Shows the occupancy itself, not the slider position; 0.5 reads "50%".
         this.method_25355(class_2561.method_43470("Fill Occupancy: " + Math.round(this.config.overlayOccupancy * 100.0F) + "%"));
      }

      protected void method_25344() {
         // A slider value of 0.5 gives MIN_OVERLAY_OCCUPANCY + 0.495.
         this.config.overlayOccupancy = AttackHighlightConfig.MIN_OVERLAY_OCCUPANCY + (float)this.field_22753 * 0.99F;
         this.method_25346();
      }
   }

   private static final class ShaderOutlineThicknessSlider extends class_357 {
      private final AttackHighlightConfig config;
      private static final int MAX_LEVEL = 10;

      private ShaderOutlineThicknessSlider(int x, int y, int width, AttackHighlightConfig config) {
         // Reads hitboxThickness, so a value above 10 left by the box slider starts this slider at
         // its right end.
         super(x, y, width, ROW_HEIGHT, class_2561.method_43473(), normalize(config.hitboxThickness));
         this.config = config;
         this.method_25346();
      }

      protected void method_25346() {
         // The label clamps to 1–10, so a larger stored thickness reads as 10 until the slider is
         // moved.
         int width = Math.max(1, Math.min(MAX_LEVEL, Math.round(this.config.hitboxThickness)));
         this.method_25355(class_2561.method_43470(String.format(Locale.ROOT, "Shader Outline Thickness: %d px", width)));
      }

      protected void method_25344() {
         // A value of 0.5 gives 1 + round(4.5) = 6; the ends map to 1 and 10.
         int level = 1 + (int)Math.round(this.field_22753 * 9.0);
         this.config.hitboxThickness = level;
         this.method_25346();
      }

      private static double normalize(float thickness) {
         float initialLevel = Math.max(1.0F, Math.min(MAX_LEVEL, thickness));
         return (initialLevel - 1.0F) / 9.0F;
      }
   }
}
