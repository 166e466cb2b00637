/*
 * Keeps the single live config in a static field, read once from a JSON file in the loader's
 * config directory when the class loads. A missing file is replaced by a file holding the
 * defaults; a file that cannot be read or parsed is logged and the defaults are used, with the
 * file left as it is. saveConfig stores a sanitized copy of what it is given and writes it back to
 * the same file.
 */
package evbenor.java.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import evbenor.java.EvbeNor;

public final class AttackHighlightConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("player-attack-highlight.json");

	/**
	 * Loading runs during class initialisation, so the first call to any method here reads the
	 * disk.
	 */
	private static AttackHighlightConfig config = loadFromDisk();

	private AttackHighlightConfigManager() {
	}

	public static AttackHighlightConfig getConfig() {
		return config;
	}

	public static AttackHighlightConfig createWorkingCopy() {
		return config.copy();
	}

	public static void saveConfig(AttackHighlightConfig newConfig) {
		// Copying first means the caller's object is never stored, so it can keep being edited
		// without changing the live config.
		AttackHighlightConfig sanitized = newConfig.copy();
		sanitized.sanitize();
		config = sanitized;
		writeToDisk(sanitized);
	}

	private static AttackHighlightConfig loadFromDisk() {
		AttackHighlightConfig loaded = new AttackHighlightConfig();
		if (!Files.exists(CONFIG_PATH)) {
			loaded.sanitize();
			writeToDisk(loaded);
			return loaded;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			AttackHighlightConfig fromFile = GSON.fromJson(reader, AttackHighlightConfig.class);
			// An empty file makes fromJson return null, and the defaults are kept.
			if (fromFile != null) {
				loaded = fromFile;
			}
		} catch (IOException | JsonParseException ex) {
			EvbeNor.LOGGER.error("Failed to read config {}, using defaults", CONFIG_PATH, ex);
		}

		loaded.sanitize();
		return loaded;
	}

	/**
	 * A write failure is only logged, so saveConfig has still replaced the in-memory config even
	 * when the file is not updated.
	 */
	private static void writeToDisk(AttackHighlightConfig configToWrite) {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(configToWrite, writer);
			}
		} catch (IOException ex) {
			EvbeNor.LOGGER.error("Failed to write config {}", CONFIG_PATH, ex);
		}
	}
}
