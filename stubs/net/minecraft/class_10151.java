// Stand-in for the game's shader loader (no registry serves the game): the game's own shaders are taken as present, any other
// is looked up on the class path under assets/NAMESPACE/shaders/.
package net.minecraft;

public class class_10151 {
    public void load(class_2960 id, String extension) throws class_10151.class_10152 {
        String resource = "assets/" + id.namespace() + "/shaders/" + id.path() + "." + extension;
        if (!id.namespace().equals("minecraft") && class_10151.class.getClassLoader().getResource(resource) == null) {
            throw new class_10151.class_10152("Missing shader " + resource);
        }
    }

    public static class class_10152 extends Exception {
        public class_10152(String message) {
            super(message);
        }
    }
}
