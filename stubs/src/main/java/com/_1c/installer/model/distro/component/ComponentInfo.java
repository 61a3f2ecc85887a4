package com._1c.installer.model.distro.component;

import com._1c.packaging.model.shared.ComponentKey;

/**
 * Stand-in for the distro model: a component of a product.
 */
public class ComponentInfo {
	private ComponentKey componentKey;
	private String displayName;

	public ComponentInfo(ComponentKey componentKey, String displayName) {
		this.componentKey = componentKey;
		this.displayName = displayName;
	}

	public ComponentKey getComponentKey() {
		return componentKey;
	}

	public String getDisplayName() {
		return displayName;
	}
}
