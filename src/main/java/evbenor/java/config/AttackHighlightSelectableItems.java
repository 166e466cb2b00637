/*
 * Defines the held-item categories a user can select, stored in the config by their enum names.
 * isAllowed tests a held stack against a selected set, and sanitizeIds removes names that are not
 * known categories.
 */
package evbenor.java.config;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_3489;
import net.minecraft.class_9362;

public final class AttackHighlightSelectableItems {
	public enum Category {
		SWORDS("Swords"),
		AXES("Axes"),
		PICKAXES("Pickaxes"),
		TRIDENT("Trident"),
		MACE("Mace"),
		ANY("Any");

		private final String label;

		Category(String label) {
			this.label = label;
		}

		public String label() {
			return this.label;
		}
	}

	/**
	 * id() is the enum constant name, which is the string kept in the config's allowedHeldItemIds
	 * set.
	 */
	public record Entry(Category category) {
		public String id() {
			return category.name();
		}

		public String label() {
			return category.label();
		}
	}

	/**
	 * The order of this list sets the order of every set that sanitizeIds builds.
	 */
	public static final List<Entry> ENTRIES = List.of(
			new Entry(Category.SWORDS),
			new Entry(Category.AXES),
			new Entry(Category.PICKAXES),
			new Entry(Category.TRIDENT),
			new Entry(Category.MACE),
			new Entry(Category.ANY)
	);

	private AttackHighlightSelectableItems() {
	}

	public static Set<String> defaultEnabledIds() {
		Set<String> ids = new LinkedHashSet<>();
		ids.add(Category.ANY.name());
		return ids;
	}

	/**
	 * ANY matches every stack without looking at it; otherwise the first three categories test
	 * item tags, and Trident and Mace test the item's class.
	 */
	public static boolean isAllowed(class_1799 stack, Set<String> selectedCategoryIds) {
		if (selectedCategoryIds.contains(Category.ANY.name())) {
			return true;
		}

		if (selectedCategoryIds.contains(Category.SWORDS.name()) && stack.method_31573(class_3489.field_42611)) {
			return true;
		}
		if (selectedCategoryIds.contains(Category.AXES.name()) && stack.method_31573(class_3489.field_42612)) {
			return true;
		}
		if (selectedCategoryIds.contains(Category.PICKAXES.name()) && stack.method_31573(class_3489.field_42614)) {
			return true;
		}
		if (selectedCategoryIds.contains(Category.TRIDENT.name()) && stack.method_7909() instanceof class_1835) {
			return true;
		}
		if (selectedCategoryIds.contains(Category.MACE.name()) && stack.method_7909() instanceof class_9362) {
			return true;
		}
		return false;
	}

	/**
	 * Keeps only known names, in ENTRIES order; for example {"MACE", "FOO", "SWORDS"} becomes
	 * {"SWORDS", "MACE"}.
	 */
	public static Set<String> sanitizeIds(Set<String> ids) {
		Set<String> sanitized = new LinkedHashSet<>();
		for (Entry entry : ENTRIES) {
			if (ids.contains(entry.id())) {
				sanitized.add(entry.id());
			}
		}
		return sanitized;
	}
}
