// Stand-in for the game's registries (no registry serves the game): the entity types and items the stand-in world uses.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<class_1299<?>>()
        .add("player", class_1299.field_6097).add("zombie", class_1299.ZOMBIE).add("item", class_1299.ITEM);
    public static final class_2378<class_1792> field_41178 = new class_2378<class_1792>()
        .add("air", class_1802.AIR).add("sword", class_1802.SWORD).add("axe", class_1802.AXE).add("pickaxe", class_1802.PICKAXE)
        .add("trident", class_1802.TRIDENT).add("mace", class_1802.MACE).add("stick", class_1802.STICK);

    private class_7923() {
    }
}
