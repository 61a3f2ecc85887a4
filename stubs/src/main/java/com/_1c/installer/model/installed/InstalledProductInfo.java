package com._1c.installer.model.installed;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.CopyrightPeriod;
import com._1c.packaging.model.shared.ProductKey;

import javax.annotation.Nullable;

/**
 * Stand-in for the installed model: a product installed on this machine.
 */
public class InstalledProductInfo {
	private ProductKey key;
	private String name;
	@Nullable
	private String vendor;
	@Nullable
	private CopyrightPeriod copyrightPeriod;
	private SemanticVersion minInstallerVersion;

	public InstalledProductInfo(ProductKey key, String name, @Nullable String vendor,
			@Nullable CopyrightPeriod copyrightPeriod, SemanticVersion minInstallerVersion) {
		this.key = key;
		this.name = name;
		this.vendor = vendor;
		this.copyrightPeriod = copyrightPeriod;
		this.minInstallerVersion = minInstallerVersion;
	}

	public ProductKey getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	@Nullable
	public String getVendor() {
		return vendor;
	}

	@Nullable
	public CopyrightPeriod getCopyrightPeriod() {
		return copyrightPeriod;
	}

	public SemanticVersion getMinInstallerVersion() {
		return minInstallerVersion;
	}
}
