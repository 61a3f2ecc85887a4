package com._1c.installer.info;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;

/**
 * Stand-in for the installer info module: what this installer is.
 */
public interface IInstallerInfoService {
	SemanticVersion getVersion();

	Architecture getArch();
}
