/*
 * Lets the user edit one ARGB colour with four 0–255 channel sliders and a live preview, then
 * hands the result to the caller on close. The constructor splits the initial colour into four
 * channel fields. Each slider writes its channel back through a setter lambda. The render pass
 * rebuilds the colour every frame for the swatch and hex text. method_25419 passes that same value
 * to saveConsumer before returning to the parent.
 */
package evbenor.java.client.screen;

import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ColorPickerScreen extends class_437 {
   private static final int ROW_WIDTH = 260;
   private static final int ROW_HEIGHT = 20;
   private static final int ROW_SPACING = 24;
   private final class_437 parent;
   private final Consumer<Integer> saveConsumer;
   private int alpha;
   private int red;
   private int green;
   private int blue;

   public ColorPickerScreen(class_437 parent, class_2561 title, int initialColor, Consumer<Integer> saveConsumer) {
      super(title);
      this.parent = parent;
      this.saveConsumer = saveConsumer;
      // The unsigned shift plus mask keeps alpha within 0–255 even when the top bit is set;
      // 0x80FF4020 gives alpha 128, red 255, green 64 and blue 32.
      this.alpha = initialColor >>> 24 & 0xFF;
      this.red = initialColor >> 16 & 0xFF;
      this.green = initialColor >> 8 & 0xFF;
      this.blue = initialColor & 0xFF;
   }

   protected void method_25426() {
      int centerX = this.field_22789 / 2;
      int startY = this.field_22790 / 4;
      int left = centerX - 130;
      // Each slider starts from the current channel field, so building the sliders again keeps the
      // values already chosen.
      this.method_37063(new ColorChannelSlider(left, startY, ROW_WIDTH, "Red", this.red, value -> this.red = value));
      this.method_37063(new ColorChannelSlider(left, startY + ROW_SPACING, ROW_WIDTH, "Green", this.green, value -> this.green = value));
      this.method_37063(new ColorChannelSlider(left, startY + ROW_SPACING * 2, ROW_WIDTH, "Blue", this.blue, value -> this.blue = value));
      this.method_37063(new ColorChannelSlider(left, startY + ROW_SPACING * 3, ROW_WIDTH, "Alpha", this.alpha, value -> this.alpha = value));
      int footerY = this.field_22790 - 32;
      this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> this.method_25419()).method_46434(left, footerY, ROW_WIDTH, ROW_HEIGHT).method_46431());
   }

   public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
      super.method_25394(context, mouseX, mouseY, delta);
      context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);
      int previewWidth = 120;
      int previewHeight = 24;
      int previewLeft = this.field_22789 / 2 - previewWidth / 2;
      // Four slider rows below startY, and the extra 12 leaves a gap under the last slider.
      int previewTop = this.field_22790 / 4 + ROW_SPACING * 4 + 12;
      int color = this.currentColor();
      // A dark rectangle one pixel larger on every side is drawn first, so the swatch drawn over
      // it has a frame.
      context.method_25294(previewLeft - 1, previewTop - 1, previewLeft + previewWidth + 1, previewTop + previewHeight + 1, 0xFF202020);
      context.method_25294(previewLeft, previewTop, previewLeft + previewWidth, previewTop + previewHeight, color);
      context.method_27534(this.field_22793, class_2561.method_43470(String.format(Locale.ROOT, "#%08X", color)), this.field_22789 / 2, previewTop + previewHeight + 8, 0xFFFFFF);
   }

   public void method_25419() {
      // Runs on every close, so the caller gets a colour even if no slider moved.
      this.saveConsumer.accept(this.currentColor());
      this.closeToParent();
   }

   private int currentColor() {
      // Reverses the constructor's split; an alpha of 128 in the top byte makes the int negative,
      // and %08X still prints it with a leading 80.
      return this.alpha << 24 | this.red << 16 | this.green << 8 | this.blue;
   }

   private void closeToParent() {
      if (this.field_22787 != null) {
         this.field_22787.method_1507(this.parent);
      }
   }

   private static final class ColorChannelSlider extends class_357 {
      private final String channelName;
      private final IntConsumer valueConsumer;

      private ColorChannelSlider(int x, int y, int width, String channelName, int initialValue, IntConsumer valueConsumer) {
         // Maps 0–255 onto the slider's scale; 64 becomes about 0.251, which currentValue rounds
         // back to 64.
         super(x, y, width, ROW_HEIGHT, class_2561.method_43473(), initialValue / 255.0);
         this.channelName = channelName;
         this.valueConsumer = valueConsumer;
         this.method_25346();
      }

      protected void method_25346() {
         this.method_25355(class_2561.method_43470(this.channelName + ": " + this.currentValue()));
      }

      protected void method_25344() {
         this.valueConsumer.accept(this.currentValue());
         this.method_25346();
      }

      private int currentValue() {
         // A slider value of 0.5 gives round(127.5) = 128; the ends give 0 and 255.
         return (int)Math.round(this.field_22753 * 255.0);
      }
   }
}
