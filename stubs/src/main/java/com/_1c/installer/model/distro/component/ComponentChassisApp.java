package com._1c.installer.model.distro.component;

import javax.annotation.Nullable;

/**
 * Stand-in for the distro model: the chassis application (service) a component installs.
 */
public class ComponentChassisApp {
	@Nullable
	private ComponentDeploymentInfo deploymentInfo;

	public ComponentChassisApp(@Nullable ComponentDeploymentInfo deploymentInfo) {
		this.deploymentInfo = deploymentInfo;
	}

	@Nullable
	public ComponentDeploymentInfo getDeploymentInfo() {
		return deploymentInfo;
	}
}
