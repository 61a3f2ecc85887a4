package com._1c.installer.model.installed;

import com._1c.packaging.model.shared.ComponentKey;

/**
 * Stand-in for the installed model: a component installed on this machine.
 */
public class InstalledComponentInfo {
	private ComponentKey key;

	public InstalledComponentInfo(ComponentKey key) {
		this.key = key;
	}

	public ComponentKey getKey() {
		return key;
	}

	@Override
	public String toString() {
		return key.toString();
	}
}
