// Stand-in for the Fabric loader's common entrypoint (no registry serves the Fabric loader).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
