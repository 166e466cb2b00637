// Stand-in for the Fabric loader's client entrypoint (no registry serves the Fabric loader).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
