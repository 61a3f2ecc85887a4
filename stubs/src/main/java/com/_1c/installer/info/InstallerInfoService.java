package com._1c.installer.info;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;

/**
 * Stand-in for the installer info module: the version comes from the system property
 * {@value #VERSION_PROPERTY} (this build's version when unset), the architecture from
 * {@code os.arch}.
 */
public class InstallerInfoService implements IInstallerInfoService {
	public static final String VERSION_PROPERTY = "installer.version";
	private static final String BUILD_VERSION = "1.0.0";

	@Override
	public SemanticVersion getVersion() {
		return SemanticVersion.parse(System.getProperty(VERSION_PROPERTY, BUILD_VERSION));
	}

	@Override
	public Architecture getArch() {
		switch (System.getProperty("os.arch")) {
		case "aarch64":
		case "arm64":
			return Architecture.AARCH64;
		case "x86":
		case "i386":
		case "i686":
			return Architecture.X86;
		default:
			return Architecture.X86_64;
		}
	}
}
