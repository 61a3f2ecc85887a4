package com._1c.installer.logic.session;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.ComponentKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Part of the installer logic stand-in: reads the stand-in's JSON files, where versions and
 * component keys are plain strings.
 */
public final class JsonFiles {
	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(SemanticVersion.class,
					(JsonDeserializer<SemanticVersion>) (json, type, context) -> SemanticVersion.parse(json.getAsString()))
			.registerTypeAdapter(ComponentKey.class,
					(JsonDeserializer<ComponentKey>) (json, type, context) -> new ComponentKey(json.getAsString()))
			.create();

	private JsonFiles() {
	}

	public static <T> T read(Path file, Class<T> type) {
		try (Reader reader = Files.newBufferedReader(file)) {
			T result = GSON.fromJson(reader, type);
			if (result == null) {
				throw new JsonParseException(file + " is empty");
			}
			return result;
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read " + file, e);
		}
	}
}
