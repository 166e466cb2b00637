// Stand-in for the game's render layer factory (no registry serves the game); entityCutout is the stand-in's own, for the models' base pass.
package net.minecraft;

public final class class_12249 {
    private class_12249() {
    }

    public static class_1921 method_76015() {
        return new class_1921("lines", null, false);
    }

    public static class_1921 method_76000(class_2960 texture) {
        return new class_1921("entity_translucent", texture, false);
    }

    public static class_1921 method_76002(class_2960 texture) {
        return new class_1921("entity_translucent_emissive", texture, false);
    }

    public static class_1921 method_76006(class_2960 texture) {
        return new class_1921("entity_decal", texture, false);
    }

    public static class_1921 entityCutout(class_2960 texture) {
        return new class_1921("entity_cutout", texture, false);
    }
}
