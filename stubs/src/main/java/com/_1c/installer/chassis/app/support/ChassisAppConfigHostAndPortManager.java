package com._1c.installer.chassis.app.support;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Stand-in for the chassis app support module: the host and port are the properties {@code host}
 * and {@code port} of the file at {@code hostAndPortPath} in the instance folder.
 */
public class ChassisAppConfigHostAndPortManager implements IChassisAppConfigHostAndPortManager {
	@Override
	public ChassisAppConfigHostAndPort get(ChassisAppInstanceInfo instance, String hostAndPortPath) {
		Path file = instance.getDirectory().resolve(hostAndPortPath);
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(file)) {
			properties.load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read " + file, e);
		}
		String host = properties.getProperty("host");
		String port = properties.getProperty("port");
		if (host == null || port == null) {
			throw new IllegalStateException(file + " must hold the properties host and port");
		}
		return new ChassisAppConfigHostAndPort(host, Integer.parseInt(port.trim()));
	}
}
