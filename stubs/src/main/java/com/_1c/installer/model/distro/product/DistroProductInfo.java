package com._1c.installer.model.distro.product;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.CopyrightPeriod;
import com._1c.packaging.model.shared.ProductKey;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Stand-in for the distro model: a product as the distro ships it.
 */
public class DistroProductInfo {
	private ProductKey productKey;
	private String name;
	@Nullable
	private String vendor;
	@Nullable
	private CopyrightPeriod copyrightPeriod;
	private SemanticVersion minInstallerVersion;
	/**
	 * Null for a product that runs on every architecture.
	 */
	@Nullable
	private Architecture arch;
	private List<DistroComponentInfo> components;

	public DistroProductInfo(ProductKey productKey, String name, @Nullable String vendor,
			@Nullable CopyrightPeriod copyrightPeriod, SemanticVersion minInstallerVersion, @Nullable Architecture arch,
			List<DistroComponentInfo> components) {
		this.productKey = productKey;
		this.name = name;
		this.vendor = vendor;
		this.copyrightPeriod = copyrightPeriod;
		this.minInstallerVersion = minInstallerVersion;
		this.arch = arch;
		this.components = List.copyOf(components);
	}

	public ProductKey getProductKey() {
		return productKey;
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

	@Nullable
	public Architecture getArch() {
		return arch;
	}

	public List<DistroComponentInfo> getAllComponents() {
		return components;
	}

	/**
	 * @throws IllegalArgumentException when the product has no such component
	 */
	public DistroComponentInfo getComponent(ComponentKey componentKey) {
		return components.stream()
				.filter(c -> c.getComponentKey().equals(componentKey))
				.findFirst()
				.orElseThrow(() -> new IllegalArgumentException(productKey + " has no component " + componentKey));
	}

	public boolean canBeInstalled(SemanticVersion installerVersion, Architecture installerArch) {
		return installerVersion.compareTo(minInstallerVersion) >= 0 && (arch == null || arch == installerArch);
	}
}
