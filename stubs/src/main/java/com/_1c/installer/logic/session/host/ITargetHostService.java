package com._1c.installer.logic.session.host;

import com._1c.installer.logic.session.install.IComponentServiceValidationFailure;
import com._1c.installer.logic.session.install.InstallationActionRequest;
import com._1c.installer.model.installed.InstalledComponentInfo;
import com._1c.installer.model.installed.InstalledProductInfo;
import com._1c.packaging.model.shared.ProductKey;

import java.util.List;
import java.util.Optional;

/**
 * Stand-in for the installer logic module: the machine products are installed on.
 */
public interface ITargetHostService {
	List<InstalledProductInfo> getInstalledProducts();

	List<InstalledComponentInfo> getInstalledComponents(ProductKey productKey);

	/**
	 * True when this installer's version is at least the installed product's min installer version.
	 */
	boolean canBeUninstalled(ProductKey productKey);

	/**
	 * The running services of the components that the request removes, if there are any.
	 */
	Optional<IComponentServiceValidationFailure> validateServices(InstallationActionRequest request);
}
