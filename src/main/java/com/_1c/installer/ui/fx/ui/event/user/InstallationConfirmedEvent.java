package com._1c.installer.ui.fx.ui.event.user;

import net.jcip.annotations.Immutable;

/**
 * User confirmation to start the installation despite the warnings shown
 */
@Immutable
public class InstallationConfirmedEvent {
	@Override
	public String toString() {
		return "InstallationConfirmedEvent{}";
	}
}
