package com._1c.installer.logic.session;

import com._1c.installer.logic.session.host.ITargetHostService;
import com._1c.installer.logic.session.install.InstallationActionRequest;

/**
 * Stand-in for the installer logic module: the distro and the target host of one run, and the
 * installation engine.
 */
public interface IInstallationSession {
	IDistroService distro();

	ITargetHostService target();

	void install(InstallationActionRequest request);
}
