package com._1c.installer.chassis.app.support;

import java.nio.file.Path;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Stand-in for the chassis app support module: finds instances of chassis applications.
 */
public interface IChassisAppInstanceManager {
	/**
	 * @throws IllegalStateException when the application's instances folder is not usable
	 */
	void validateInstanceDir(String appId);

	/**
	 * @param instancesDir the folder of all instances, or null for this machine's
	 */
	Optional<ChassisAppInstanceInfo> get(String appId, String instanceId, @Nullable Path instancesDir);
}
