package com._1c.installer.logic.session;

/**
 * Stand-in for the installer logic module: gives the installation session of this run.
 */
public interface IInstallationManager {
	IInstallationSession currentSession();
}
