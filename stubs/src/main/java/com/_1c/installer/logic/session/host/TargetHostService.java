package com._1c.installer.logic.session.host;

import com._1c.installer.chassis.app.support.ChassisAppInstanceManager;
import com._1c.installer.info.IInstallerInfoService;
import com._1c.installer.logic.session.JsonFiles;
import com._1c.installer.logic.session.install.IComponentServiceValidationFailure;
import com._1c.installer.logic.session.install.InstallationActionRequest;
import com._1c.installer.logic.session.install.ProductModificationParams;
import com._1c.installer.logic.session.install.ProductUninstallationParams;
import com._1c.installer.model.installed.InstalledComponentInfo;
import com._1c.installer.model.installed.InstalledProductInfo;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Stand-in for the installer logic module: the target host is the folder named by the system
 * property {@value #FOLDER_PROPERTY}, holding {@code installed.json} and
 * {@code instances/<appId>/<instanceId>/}. Unset, nothing is installed and there are no instances.
 * A component that has an instance folder counts as a running service.
 */
public class TargetHostService implements ITargetHostService {
	public static final String FOLDER_PROPERTY = "installer.host";

	private final IInstallerInfoService installerInfoService;
	private final ChassisAppInstanceManager instanceManager = new ChassisAppInstanceManager();
	private final Map<ProductKey, Installed> installed = new LinkedHashMap<>();

	@Inject
	public TargetHostService(IInstallerInfoService installerInfoService) {
		this.installerInfoService = installerInfoService;
		Path folder = folder();
		if (folder != null && Files.exists(folder.resolve("installed.json"))) {
			for (Installed entry : JsonFiles.read(folder.resolve("installed.json"), InstalledList.class).products) {
				installed.put(entry.product.getKey(), entry);
			}
		}
	}

	@Nullable
	public static Path folder() {
		String folder = System.getProperty(FOLDER_PROPERTY);
		return folder == null || folder.isEmpty() ? null : Path.of(folder);
	}

	@Override
	public List<InstalledProductInfo> getInstalledProducts() {
		List<InstalledProductInfo> products = new ArrayList<>();
		installed.values().forEach(entry -> products.add(entry.product));
		return products;
	}

	@Override
	public List<InstalledComponentInfo> getInstalledComponents(ProductKey productKey) {
		return List.copyOf(find(productKey).components);
	}

	@Override
	public boolean canBeUninstalled(ProductKey productKey) {
		return installerInfoService.getVersion().compareTo(find(productKey).product.getMinInstallerVersion()) >= 0;
	}

	@Override
	public Optional<IComponentServiceValidationFailure> validateServices(InstallationActionRequest request) {
		List<String> errors = new ArrayList<>();
		for (ProductUninstallationParams params : request.getUninstallations()) {
			addRunningServices(params.getKey(), params.getSelectedComponents(), errors);
		}
		for (ProductModificationParams params : request.getModifications()) {
			addRunningServices(params.getKey(), params.getComponentsToUninstall(), errors);
		}
		return errors.isEmpty() ? Optional.empty() : Optional.of(() -> errors);
	}

	private void addRunningServices(ProductKey productKey, @Nullable Set<ComponentKey> components, List<String> errors) {
		if (components == null) {
			return;
		}
		components.stream()
				.filter(c -> instanceManager.get(c.getId(), c.getId(), null).isPresent())
				.forEach(c -> errors.add("Service of component " + c + " of product " + productKey + " is running."));
	}

	private Installed find(ProductKey productKey) {
		Installed entry = installed.get(productKey);
		if (entry == null) {
			throw new IllegalArgumentException(productKey + " is not installed");
		}
		return entry;
	}

	private static final class InstalledList {
		private List<Installed> products;
	}

	private static final class Installed {
		private InstalledProductInfo product;
		private List<InstalledComponentInfo> components;
	}
}
