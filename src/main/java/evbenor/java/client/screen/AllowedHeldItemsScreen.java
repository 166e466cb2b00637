/*
 * Shows one checkbox-style button for each selectable held-item category and saves the selection
 * to the stored config on every click, not on close. The screen keeps its own ordered set of
 * chosen ids. Each toggle flips one id, relabels its button, saves, and then hands the caller a
 * fresh copy of the set so the caller can mirror it. Leaving only returns to the parent, because
 * nothing is left unsaved.
 */
package evbenor.java.client.screen;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import evbenor.java.config.AttackHighlightConfig;
import evbenor.java.config.AttackHighlightConfigManager;
import evbenor.java.config.AttackHighlightSelectableItems;

public final class AllowedHeldItemsScreen extends class_437 {
   private static final int ROW_WIDTH = 300;
   private static final int ROW_HEIGHT = 20;
   private static final int ROW_SPACING = 22;
   private final class_437 parent;
   /**
    * Insertion-ordered set owned by this screen; it is the only selection state that the toggles
    * read and change.
    */
   private final Set<String> selectedIds;
   private final Consumer<Set<String>> onSelectionChanged;

   public AllowedHeldItemsScreen(class_437 parent, Set<String> initialSelection, Consumer<Set<String>> onSelectionChanged) {
      super(class_2561.method_43470("Allowed Held Categories"));
      this.parent = parent;
      // Copying into a new set means toggles here never change the set the caller passed in.
      this.selectedIds = new LinkedHashSet<>(initialSelection);
      this.onSelectionChanged = onSelectionChanged;
   }

   protected void method_25426() {
      this.rebuildWidgets();
   }

   private void rebuildWidgets() {
      this.method_37067();
      int centerX = this.field_22789 / 2;
      int left = centerX - 150;
      int startY = 52;
      int row = 0;

      // Buttons are stacked 22 pixels apart from y = 52, so the third entry (row 2) sits at y =
      // 96.
      for (AttackHighlightSelectableItems.Entry entry : AttackHighlightSelectableItems.ENTRIES) {
         String itemId = entry.id();
         // The handler captures this entry's id, so each button flips only its own category and
         // then rebuilds its label from the new membership.
         this.method_37063(class_4185.method_46430(toggleText(entry.label(), itemId), button -> {
            this.toggleSelection(itemId);
            button.method_25355(toggleText(entry.label(), itemId));
         }).method_46434(left, startY + row++ * ROW_SPACING, ROW_WIDTH, ROW_HEIGHT).method_46431());
      }

      // Pinned 32 pixels above the bottom edge, however many category rows there are.
      this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> this.closeToParent())
         .method_46434(left, this.field_22790 - 32, ROW_WIDTH, ROW_HEIGHT)
         .method_46431());
   }

   public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
      super.method_25394(context, mouseX, mouseY, delta);
      context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);
      context.method_27534(
         this.field_22793,
         class_2561.method_43470("Toggles save instantly - ANY overrides other categories"),
         this.field_22789 / 2,
         32,
         0xA0A0A0
      );
   }

   public void method_25419() {
      this.closeToParent();
   }

   private void closeToParent() {
      if (this.field_22787 != null) {
         this.field_22787.method_1507(this.parent);
      }
   }

   private class_2561 toggleText(String label, String id) {
      return class_2561.method_43470((this.selectedIds.contains(id) ? "[x] " : "[ ] ") + label);
   }

   private void toggleSelection(String id) {
      if (this.selectedIds.contains(id)) {
         this.selectedIds.remove(id);
      } else {
         this.selectedIds.add(id);
      }

      this.persistSelection();
   }

   private void persistSelection() {
      // Starts from a copy of the stored config, not from the parent's working copy, so only the
      // category list changes in what is written here.
      AttackHighlightConfig persisted = AttackHighlightConfigManager.getConfig().copy();
      persisted.allowedHeldItemIds.clear();
      persisted.allowedHeldItemIds.addAll(this.selectedIds);
      AttackHighlightConfigManager.saveConfig(persisted);
      // A new set is passed so the callback cannot alias selectedIds.
      this.onSelectionChanged.accept(new LinkedHashSet<>(this.selectedIds));
   }
}
