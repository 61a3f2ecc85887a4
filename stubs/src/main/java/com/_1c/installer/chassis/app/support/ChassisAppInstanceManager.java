package com._1c.installer.chassis.app.support;

import com._1c.installer.logic.session.host.TargetHostService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Stand-in for the chassis app support module: an instance is an existing folder
 * {@code instances/<appId>/<instanceId>} of the target host folder (see {@link TargetHostService}).
 */
public class ChassisAppInstanceManager implements IChassisAppInstanceManager {
	@Override
	public void validateInstanceDir(String appId) {
		Path instancesDir = defaultInstancesDir();
		if (instancesDir != null && Files.exists(instancesDir.resolve(appId))
				&& !Files.isDirectory(instancesDir.resolve(appId))) {
			throw new IllegalStateException(instancesDir.resolve(appId) + " is not a directory");
		}
	}

	@Override
	public Optional<ChassisAppInstanceInfo> get(String appId, String instanceId, @Nullable Path instancesDir) {
		Path dir = instancesDir != null ? instancesDir : defaultInstancesDir();
		if (dir == null || !Files.isDirectory(dir.resolve(appId).resolve(instanceId))) {
			return Optional.empty();
		}
		return Optional.of(new ChassisAppInstanceInfo(appId, instanceId, dir.resolve(appId).resolve(instanceId)));
	}

	@Nullable
	private static Path defaultInstancesDir() {
		Path folder = TargetHostService.folder();
		return folder == null ? null : folder.resolve("instances");
	}
}
