package com._1c.installer.model.distro.product;

import com._1c.installer.model.distro.component.ComponentChassisApp;
import com._1c.installer.model.distro.component.ComponentInfo;
import com._1c.packaging.model.shared.ComponentKey;

import javax.annotation.Nullable;

/**
 * Stand-in for the distro model: a component as the distro ships it.
 */
public class DistroComponentInfo extends ComponentInfo {
	@Nullable
	private ComponentChassisApp chassisApp;

	public DistroComponentInfo(ComponentKey componentKey, String displayName, @Nullable ComponentChassisApp chassisApp) {
		super(componentKey, displayName);
		this.chassisApp = chassisApp;
	}

	@Nullable
	public ComponentChassisApp getChassisApp() {
		return chassisApp;
	}
}
