/*
 * Common entry point that only logs one startup message; MOD_ID names the logger and the namespace
 * of the overlay's mask texture.
 */
package evbenor.java;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvbeNor implements ModInitializer {
    public static final String MOD_ID = "player-attack-highlight";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Player Attack Highlight initialized");
    }
}
