package com._1c.installer.chassis.app.support;

import java.nio.file.Path;

/**
 * Stand-in for the chassis app support module: an instance of a chassis application on this
 * machine, kept in its own folder.
 */
public final class ChassisAppInstanceInfo {
	private final String appId;
	private final String instanceId;
	private final Path directory;

	public ChassisAppInstanceInfo(String appId, String instanceId, Path directory) {
		this.appId = appId;
		this.instanceId = instanceId;
		this.directory = directory;
	}

	public Path getDirectory() {
		return directory;
	}

	@Override
	public String toString() {
		return "ChassisAppInstanceInfo{appId=" + appId + ", instanceId=" + instanceId + ", directory=" + directory + '}';
	}
}
