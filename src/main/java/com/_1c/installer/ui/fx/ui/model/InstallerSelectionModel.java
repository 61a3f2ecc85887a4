/*
 * Holds the installer's pending selection (which products to install fully, uninstall fully or
 * change component by component), along with user, deployment and warning-confirmation choices,
 * and turns it into installation and disk-consumption requests. initializeProductsList must run
 * first, since it stores the product lists, the installed-components map and the product order
 * that the selection methods, initializeProductsDeployment and toString all read. The selection
 * methods keep a product key in at most one of three states: full install, full uninstall or
 * modification. A component choice is promoted to a full install or uninstall when it covers every
 * component. toInstallationRequest then emits installs, uninstalls and modifications, each group
 * sorted by the product order built at initialization.
 */
package com._1c.installer.ui.fx.ui.model;

import com._1c.installer.chassis.app.support.ChassisAppConfigHostAndPort;
import com._1c.installer.chassis.app.support.ChassisAppInstanceInfo;
import com._1c.installer.chassis.app.support.IChassisAppConfigHostAndPortManager;
import com._1c.installer.chassis.app.support.IChassisAppInstanceManager;
import com._1c.installer.logic.session.host.DiskConsumptionRequest;
import com._1c.installer.logic.session.host.ProductInstallationDiskParams;
import com._1c.installer.logic.session.install.InstallationActionRequest;
import com._1c.installer.logic.session.install.ProductInstallationParams;
import com._1c.installer.logic.session.install.ProductModificationParams;
import com._1c.installer.logic.session.install.ProductUninstallationParams;
import com._1c.installer.model.distro.component.ComponentChassisApp;
import com._1c.installer.model.distro.component.ComponentDeploymentInfo;
import com._1c.installer.model.distro.product.DistroComponentInfo;
import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.installer.model.distro.product.IDefaultProductUserInfo;
import com._1c.installer.model.installed.InstalledComponentInfo;
import com._1c.installer.model.installed.InstalledProductInfo;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Ordering;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstallerSelectionModel {
	private static final Logger LOGGER = LoggerFactory.getLogger(InstallerSelectionModel.class);

	/**
	 * Products offered for installation; their list order seeds naturalProductsOrder, and
	 * initializeProductsDeployment walks their components.
	 */
	private List<DistroProductInfo> available;
	private List<InstalledProductInfo> installed;
	/**
	 * Searched by getAllDistroComponents to learn every component a product ships with; a product
	 * absent here makes a non-empty selectComponentsToInstall call throw.
	 */
	private List<DistroProductInfo> distro;

	/**
	 * Installed components per installed product. Having a key here is what marks a product as
	 * installed for the selection methods, and its key set must equal the installed products'
	 * keys.
	 */
	private Map<ProductKey, List<InstalledComponentInfo>> installedComponents = new HashMap<>(2);

	/**
	 * Available products in list order, followed by installed-only products; used as the explicit
	 * sort order for request building, so every selected key must appear in it.
	 */
	private List<ProductKey> naturalProductsOrder;
	private final ProductInfoCache productInfoCache = new ProductInfoCache();

	private Path productsHome;

	/**
	 * Full installs: product key to the chosen component keys.
	 */
	private final Map<ProductKey, Set<ComponentKey>> productsToInstall = new HashMap<>(4);

	/**
	 * Full uninstalls: product key to all of that product's installed component keys, never a
	 * subset.
	 */
	private final Map<ProductKey, Set<ComponentKey>> productsToUninstall = new HashMap<>(4);

	/**
	 * Partial changes to an installed product. A key may sit in this map, the uninstall map below,
	 * or both; listProductsToModify takes their union.
	 */
	private final Map<ProductKey, Set<ComponentKey>> productsToModifyInstallComponents = new HashMap<>(4);

	private final Map<ProductKey, Set<ComponentKey>> productsToModifyUninstallComponents = new HashMap<>(4);

	private boolean ignoreSignatureWarnings;
	/**
	 * Directories the user agreed may be deleted; starts empty and is reset to empty by
	 * resetConfirmedWarnings.
	 */
	private Set<Path> pathsConfirmedToRemove = ImmutableSet.of();
	private boolean ignoreHardwareRequirements;
	private boolean tryStopServices;

	private final ProductUsersFormData productUsersFormData = new ProductUsersFormData();

	/**
	 * Filled with per-component default hosts and ports by initializeProductsDeployment; its user
	 * deployment parameters go unchanged into every install and modify request.
	 */
	private final ProductDeploymentsFormData productDeploymentsSettingsFormData = new ProductDeploymentsFormData();

	public void initializeProductsList(
		List<DistroProductInfo> available,
		List<InstalledProductInfo> installed,
		Map<ProductKey, List<InstalledComponentInfo>> installedComponents,
		List<DistroProductInfo> distroProducts
	) {
		// Validation runs before any field is assigned, so a rejected call leaves the previous
		// state as it was.
		validateInitialData(available, installed, installedComponents, distroProducts);

		this.available = ImmutableList.copyOf(available);
		this.installed = ImmutableList.copyOf(installed);
		distro = ImmutableList.copyOf(distroProducts);

		// Both available and installed products feed the lookup that findProductInfo reads.
		productInfoCache.addData(DataMapper.mapDistroProducts(available));
		productInfoCache.addData(DataMapper.mapInstalledProducts(installed));

		final List<ProductKey> availableProductsOrder = available.stream()
			.map(DistroProductInfo::getProductKey)
			.collect(Collectors.toList());
		final List<ProductKey> installedProductsOrder = installed.stream()
			.map(InstalledProductInfo::getKey)
			.collect(Collectors.toList());

		// Example: available [A, B] and installed [B, C] give the order [A, B, C]; B is not added
		// twice.
		this.naturalProductsOrder = new ArrayList<>(availableProductsOrder);
		installedProductsOrder.stream()
			.filter(p -> !naturalProductsOrder.contains(p))
			.forEachOrdered(naturalProductsOrder::add);

		// Copied into a new map, so later additions or removals in the caller's map do not change
		// which products count as installed.
		this.installedComponents = new HashMap<>(installedComponents);

		logState();
	}

	public void initializeProductsDeployment(
		IChassisAppInstanceManager instanceManager,
		IChassisAppConfigHostAndPortManager manager
	) {
		// Reads available, so initializeProductsList must have been called first; only components
		// that have a chassis app with deployment info are considered.
		for (DistroProductInfo distroProductInfo : available) {
			for (DistroComponentInfo component : distroProductInfo.getAllComponents()) {
				ComponentChassisApp chassisApp = component.getChassisApp();
				if (chassisApp == null) {
					continue;
				}
				ComponentDeploymentInfo deploymentInfo = chassisApp.getDeploymentInfo();
				if (deploymentInfo == null) {
					continue;
				}

				instanceManager.validateInstanceDir(component.getComponentKey().getId());
				Optional<ChassisAppInstanceInfo> instanceInfoOpt = instanceManager.get(
					component.getComponentKey().getId(),
					component.getComponentKey().getId(), null);
				// When an instance already exists, its configured host and port become the
				// defaults and the component is flagged as having an instance; otherwise the
				// defaults declared in the deployment info are used and no instance flag is set.
				if (instanceInfoOpt.isPresent()) {
					ChassisAppConfigHostAndPort hostAndPort = manager.get(
						instanceInfoOpt.get(),
						deploymentInfo.getHostAndPortPath());
					productDeploymentsSettingsFormData.setDefaultHost(
						component.getComponentKey(),
						hostAndPort.getHost());
					productDeploymentsSettingsFormData.setDefaultPort(
						component.getComponentKey(),
						hostAndPort.getPort());
					productDeploymentsSettingsFormData.setInstanceExistsFor(component.getComponentKey(), true);
				}
				else {
					productDeploymentsSettingsFormData.setDefaultHost(
						component.getComponentKey(),
						deploymentInfo.getDefaultHost());
					productDeploymentsSettingsFormData.setDefaultPort(
						component.getComponentKey(),
						deploymentInfo.getDefaultPort());
				}
			}
		}

		logState();
	}

	private void logState() {
		LOGGER.trace("{}", this);
	}

	@Nonnull
	public List<DistroProductInfo> getAvailableProductsInfo() {
		return available;
	}

	@Nonnull
	public List<InstalledProductInfo> getInstalledProductsInfo() {
		return installed;
	}

	public boolean hasAnythingToInstall() {
		return !productsToInstall.isEmpty() || !productsToModifyInstallComponents.isEmpty();
	}

	public boolean hasAnythingToUninstall() {
		return !productsToUninstall.isEmpty() || !productsToModifyUninstallComponents.isEmpty();
	}

	public boolean isGoingToInstall(ProductKey productKey) {
		return productsToInstall.containsKey(productKey);
	}

	public boolean isGoingToUninstall(ProductKey productKey) {
		return productsToUninstall.containsKey(productKey);
	}

	public boolean isGoingToModify(ProductKey productKey) {
		return productsToModifyInstallComponents.containsKey(productKey)
			|| productsToModifyUninstallComponents.containsKey(productKey);
	}

	@Nonnull
	public Optional<Set<ComponentKey>> getSelectedToInstallComponents(ProductKey productKey) {
		// A full install is reported in preference to a partial one; the result is empty when the
		// product has no pending install of either kind.
		Set<ComponentKey> ret = productsToInstall.get(productKey);
		return ret != null
			? Optional.of(ret)
			: Optional.ofNullable(productsToModifyInstallComponents.get(productKey));
	}

	@Nonnull
	public Optional<Set<ComponentKey>> getSelectedToUninstallComponents(ProductKey productKey) {
		Set<ComponentKey> ret = productsToUninstall.get(productKey);
		return ret != null
			? Optional.of(ret)
			: Optional.ofNullable(productsToModifyUninstallComponents.get(productKey));
	}

	public void selectProductToInstall(ProductKey productKey, Set<ComponentKey> componentsToInstall) {
		Preconditions.checkArgument(productKey != null, "productKey must not be null");
		Preconditions.checkArgument(componentsToInstall != null, "componentsToInstall must not be null");
		// Only products with no entry in installedComponents can be chosen for a full install;
		// installed products go through selectComponentsToInstall instead.
		Preconditions.checkArgument(
			installedComponents.get(productKey) == null,
			"Cannot select " + productKey + " for installation because it is already installed");

		// The new choice replaces any earlier uninstall or modification of the same product;
		// cached user data for it is left untouched.
		productsToInstall.put(productKey, componentsToInstall);
		productsToUninstall.remove(productKey);
		productsToModifyInstallComponents.remove(productKey);
		productsToModifyUninstallComponents.remove(productKey);

		logState();
	}

	public void unselectProduct(ProductKey productKey) {
		Preconditions.checkArgument(productKey != null, "productKey must not be null");

		productsToInstall.remove(productKey);
		productsToUninstall.remove(productKey);
		productsToModifyInstallComponents.remove(productKey);
		productsToModifyUninstallComponents.remove(productKey);

		// Unlike the select methods, this also drops the product's cached user form data.
		productUsersFormData.removeProductUser(productKey);

		logState();
	}

	public void selectProductToUninstall(ProductKey productKey) {
		Preconditions.checkArgument(productKey != null, "productKey must not be null");

		// Cleared before the lookup below, so a key that is not installed still loses its full
		// install before IllegalStateException is thrown.
		productsToInstall.remove(productKey);

		List<InstalledComponentInfo> infos = installedComponents.get(productKey);
		Preconditions.checkState(infos != null, "Cannot find " + productKey);
		// Full uninstall always covers every installed component of the product.
		Set<ComponentKey> componentKeys = infos.stream()
			.map(InstalledComponentInfo::getKey)
			.collect(Collectors.toSet());
		productsToUninstall.put(productKey, componentKeys);

		productsToModifyInstallComponents.remove(productKey);
		productsToModifyUninstallComponents.remove(productKey);

		logState();
	}

	/**
	 * Null leaves the products home out of the installation request, since toInstallationRequest
	 * only sets it when non-null.
	 */
	public void changeProductsHome(@Nullable Path productsHome) {
		this.productsHome = productsHome;
	}

	public void selectComponentsToInstall(ProductKey productKey, Set<ComponentKey> components) {
		Preconditions.checkArgument(productKey != null, "productKey must not be null");
		Preconditions.checkArgument(components != null, "components must not be null");

		// An empty choice cancels only the install side; a pending partial uninstall of the
		// product stays in place.
		if (components.isEmpty()) {
			productsToModifyInstallComponents.remove(productKey);
			productsToInstall.remove(productKey);
		}
		else {
			boolean isDistro = installedComponents.get(productKey) == null;
			// Evaluated on every non-empty call, even for products that are not installed, so the
			// product must be in distro and the components must be a subset of its components, or
			// IllegalArgumentException is thrown.
			boolean goingToInstallAllAndUninstallNothing =
				isAllDistroProductComponentsSelected(productKey, components)
					&& productsToModifyUninstallComponents.get(productKey) == null;
			// Example with distro components {a, b}: a product that is not installed becomes a
			// full install for {a} or for {a, b}; an installed product becomes a full install only
			// for {a, b} with no partial uninstall pending, while {a} becomes a partial install.
			if (isDistro || goingToInstallAllAndUninstallNothing) {
				productsToInstall.put(productKey, components);
				productsToUninstall.remove(productKey);
				productsToModifyInstallComponents.remove(productKey);
				productsToModifyUninstallComponents.remove(productKey);
			}
			else {
				productsToInstall.remove(productKey);
				productsToUninstall.remove(productKey);

				// Partial installs live in a set owned by the model, refilled from the argument on
				// each call, so the latest choice replaces the previous one instead of adding to
				// it.
				Set<ComponentKey> selected = productsToModifyInstallComponents.computeIfAbsent(
					productKey,
					k -> new HashSet<>());
				selected.clear();
				selected.addAll(components);
			}
		}

		logState();
	}

	public void selectComponentsToUninstall(ProductKey productKey, Set<ComponentKey> components) {
		Preconditions.checkArgument(productKey != null, "product must not be null");
		Preconditions.checkArgument(components != null, "components must not be null");

		// An empty choice cancels only the uninstall side; a pending full install or partial
		// install is kept.
		if (components.isEmpty()) {
			productsToModifyUninstallComponents.remove(productKey);
			productsToUninstall.remove(productKey);
		}
		else {
			// Any non-empty uninstall choice overrides a full install of the same product.
			productsToInstall.remove(productKey);

			// The product must be installed and the components must be a subset of its installed
			// ones, or IllegalArgumentException is thrown. Example: with installed {a, b} and no
			// partial install pending, choosing {a, b} becomes a full uninstall, while choosing
			// {a} becomes a partial uninstall.
			if (isAllInstalledProductComponentsSelected(productKey, components)
					&& productsToModifyInstallComponents.get(productKey) == null) {
				List<InstalledComponentInfo> infos = installedComponents.get(productKey);
				Preconditions.checkState(infos != null, "Cannot find " + productKey);
				Set<ComponentKey> componentKeys = infos.stream()
					.map(InstalledComponentInfo::getKey)
					.collect(Collectors.toSet());
				// Stores a new set of all installed keys rather than the caller's set.
				productsToUninstall.put(productKey, componentKeys);

				productsToModifyInstallComponents.remove(productKey);
				productsToModifyUninstallComponents.remove(productKey);
			}
			else {
				productsToUninstall.remove(productKey);

				Set<ComponentKey> selected = productsToModifyUninstallComponents.computeIfAbsent(
					productKey,
					k -> new HashSet<>());
				selected.clear();
				selected.addAll(components);
			}
		}

		logState();
	}

	@Nullable
	public ProductInfo findProductInfo(ProductKey key) {
		Preconditions.checkArgument(key != null, "key must not be null");
		return productInfoCache.find(key);
	}

	public boolean hasChanges() {
		return hasAnythingToInstall() || hasAnythingToUninstall();
	}

	@Nonnull
	public InstallationActionRequest toInstallationRequest() {

		InstallationActionRequest.Builder builder = InstallationActionRequest.builder();

		if (this.productsHome != null) {
			builder.changeProductsHome(this.productsHome);
		}

		// Runs before any user parameters are read for the products to install.
		productUsersFormData.distinct();

		// Requests are added in the order install, uninstall, modify, each group sorted by
		// naturalProductsOrder. User info is attached only to full installs, while every install
		// and modify receives the same deployment parameters.
		listProductsToInstall().stream()
			.map(toInstall ->
				ProductInstallationParams.builder()
					.setSelectedComponents(productsToInstall.get(toInstall))
					.setKey(toInstall)
					.setUserInfo(productUsersFormData.getUserParameters(toInstall))
					.setDeploymentParameters(productDeploymentsSettingsFormData.getUserDeploymentParameters())
					.build()
			)
			.forEach(builder::requestInstall);

		listProductsToUninstall().stream()
			.map(toUninstall ->
				ProductUninstallationParams.builder()
					.setSelectedComponents(productsToUninstall.get(toUninstall))
					.setKey(toUninstall)
					.build()
			)
			.forEach(builder::requestUninstall);

		// A product changed on one side only passes null for the other side's component set,
		// because the map lookup finds no entry.
		listProductsToModify().stream()
			.map(toModify ->
				ProductModificationParams.builder()
					.setComponentsToInstall(productsToModifyInstallComponents.get(toModify))
					.setComponentsToUninstall(productsToModifyUninstallComponents.get(toModify))
					.setKey(toModify)
					.setDeploymentParameters(productDeploymentsSettingsFormData.getUserDeploymentParameters())
					.build()
			)
			.forEach(builder::requestModify);

		// Confirmations are included exactly as currently set by the confirm methods.
		builder.confirmDirectoriesDeletion(pathsConfirmedToRemove);
		builder.setIgnoreSignatureWarnings(ignoreSignatureWarnings);
		builder.setIgnoreHardwareChecks(ignoreHardwareRequirements);
		builder.setTryStopServices(tryStopServices);

		return builder.build();
	}

	@Nonnull
	public DiskConsumptionRequest toDiskConsumptionRequest(@Nullable Path uiProductsHome) {
		// Uses the products home passed in, not the one stored by changeProductsHome, and counts
		// only components being added: full and partial installs. Uninstalls are ignored and
		// products are not sorted here.
		DiskConsumptionRequest.Builder builder = DiskConsumptionRequest.builder()
			.setProductsHome(uiProductsHome);

		productsToInstall.keySet().stream()
			.map(toInstall -> ProductInstallationDiskParams.builder()
				.setSelectedComponents(productsToInstall.getOrDefault(toInstall, Collections.emptySet()))
				.setKey(toInstall)
				.build())
			.forEach(builder::requestInstall);

		productsToModifyInstallComponents.keySet().stream()
			.map(toInstall -> ProductInstallationDiskParams.builder()
				.setSelectedComponents(productsToModifyInstallComponents.getOrDefault(toInstall, Collections.emptySet()))
				.setKey(toInstall)
				.build())
			.forEach(builder::requestInstall);

		return builder.build();
	}

	@Nonnull
	private List<ProductKey> listProductsToInstall() {
		// Guava's explicit ordering throws for any key missing from naturalProductsOrder, so a
		// selected product must come from the lists given to initializeProductsList.
		return productsToInstall.keySet().stream()
			.sorted(Ordering.explicit(naturalProductsOrder))
			.collect(Collectors.toList());
	}

	@Nonnull
	private List<ProductKey> listProductsToUninstall() {
		return productsToUninstall.keySet().stream()
			.sorted(Ordering.explicit(naturalProductsOrder))
			.collect(Collectors.toList());
	}

	@Nonnull
	private List<ProductKey> listProductsToModify() {
		// Union, so a product with both partial installs and partial uninstalls yields a single
		// modification request.
		Set<ProductKey> ret = new HashSet<>(productsToModifyInstallComponents.keySet());
		ret.addAll(productsToModifyUninstallComponents.keySet());
		return ret.stream()
			.sorted(Ordering.explicit(naturalProductsOrder))
			.collect(Collectors.toList());
	}

	public void confirmSignatureWarningsIgnorance() {
		this.ignoreSignatureWarnings = true;
	}

	public void confirmPathsRemoval(Set<Path> existingPaths) {
		Preconditions.checkArgument(existingPaths != null, "existingPaths must not be null");
		// Replaces any earlier set rather than adding to it; the given set is copied into an
		// immutable one.
		this.pathsConfirmedToRemove = ImmutableSet.copyOf(existingPaths);
	}

	public void confirmHardwareRequirementsIgnorance() {
		this.ignoreHardwareRequirements = true;
	}

	public void confirmTryStopServices() {
		this.tryStopServices = true;
	}

	/**
	 * Clears confirmations only; product selections, user data and deployment data are kept.
	 */
	public void resetConfirmedWarnings() {
		ignoreSignatureWarnings = false;
		ignoreHardwareRequirements = false;
		tryStopServices = false;
		pathsConfirmedToRemove = ImmutableSet.of();
	}

	@Nonnull
	public ProductDeploymentsFormData getProductDeploymentsFormData() {
		return productDeploymentsSettingsFormData;
	}

	@Nullable
	public WindowsUserFormData findCachedWindowsUser(ProductKey productKey) {
		Preconditions.checkArgument(productKey != null, "productKey must not be null");
		return productUsersFormData.findWindowsUser(productKey).orElse(null);
	}

	@Nullable
	public LinuxUserFormData findCachedLinuxUser(ProductKey productKey) {
		Preconditions.checkArgument(productKey != null, "productKey must not be null");
		return productUsersFormData.findLinuxUser(productKey).orElse(null);
	}

	@Nonnull
	public Set<ProductKey> findEnabledUserInProducts(String username) {
		return productUsersFormData.findEnabledUserInProducts(username);
	}

	public boolean isInAnotherProduct(String username, ProductKey productKey) {
		return productUsersFormData.isInAnotherProduct(username, productKey);
	}

	public void setProductUser(
		ProductKey productKey,
		IDefaultProductUserInfo defaultProductUserInfo,
		boolean exists
	) {
		Preconditions.checkArgument(productKey != null, "productKey must not be null");
		Preconditions.checkArgument(defaultProductUserInfo != null, "defaultProductUserInfo must not be null");
		// The exists flag is handed to the user form data unchanged.
		productUsersFormData.createProductUser(productKey, defaultProductUserInfo, exists);
	}

	private void validateInitialData(
		List<DistroProductInfo> available,
		List<InstalledProductInfo> installed,
		Map<ProductKey, List<InstalledComponentInfo>> installedComponents,
		List<DistroProductInfo> distroProducts
	) {
		Preconditions.checkArgument(available != null, "available must not be null");
		Preconditions.checkArgument(installed != null, "installed must not be null");
		Preconditions.checkArgument(distroProducts != null, "distroProducts must not be null");

		// The keys in installedComponents must exactly match the installed products' keys, and
		// each component list must be non-empty; the uninstall methods and toString depend on
		// this.
		Set<ProductKey> keysFromComponentsSet = installedComponents.keySet();
		Set<ProductKey> keysFromProductsSet = installed.stream()
			.map(InstalledProductInfo::getKey)
			.collect(Collectors.toSet());
		Preconditions.checkArgument(keysFromComponentsSet.equals(keysFromProductsSet), "Inconsistent product lists");

		installedComponents.values()
			.forEach(l -> Preconditions.checkArgument(!l.isEmpty(), "components set must not be empty"));
	}

	@Nonnull
	private Set<ComponentKey> getAllDistroComponents(ProductKey productKey) {
		// Looks in distro, not available, and throws IllegalArgumentException when the product is
		// absent.
		DistroProductInfo distroProductInfo =
			distro.stream()
				.filter(dpi -> dpi.getProductKey().equals(productKey))
				.findAny()
				.orElseThrow(() -> new IllegalArgumentException(
					"Cannot find " + productKey + " in the available products list"));
		return distroProductInfo.getAllComponents().stream()
			.map(com._1c.installer.model.distro.component.ComponentInfo::getComponentKey)
			.collect(Collectors.toSet());
	}

	@Nonnull
	private Set<ComponentKey> getAllInstalledComponents(ProductKey productKey) {
		List<InstalledComponentInfo> installedComponentInfos = installedComponents.get(productKey);
		Preconditions.checkArgument(installedComponentInfos != null, "Cannot find installedComponents for " + productKey);
		return installedComponentInfos.stream()
			.map(InstalledComponentInfo::getKey)
			.collect(Collectors.toSet());
	}

	/**
	 * Throws if any chosen component is not part of the product; otherwise returns true only when
	 * the choice covers every component the product ships.
	 */
	private boolean isAllDistroProductComponentsSelected(ProductKey productKey, Set<ComponentKey> components) {
		Set<ComponentKey> distroComponentKeys = getAllDistroComponents(productKey);
		Preconditions.checkArgument(
			distroComponentKeys.containsAll(components),
			"Unexpected components installation requested");
		return components.containsAll(distroComponentKeys);
	}

	/**
	 * Same check as the distro variant, but against the product's installed components; a product
	 * that is not installed throws IllegalArgumentException.
	 */
	private boolean isAllInstalledProductComponentsSelected(ProductKey productKey, Set<ComponentKey> components) {
		Set<ComponentKey> installedComponentKeys = getAllInstalledComponents(productKey);
		Preconditions.checkArgument(
			installedComponentKeys.containsAll(components),
			"Unexpected components uninstallation requested");
		return components.containsAll(installedComponentKeys);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("InstallerSelectionModel\n");
		sb.append("\tavailable=").append(
			available.stream().map(DistroProductInfo::getProductKey).map(ProductKey::toString).collect(Collectors.joining("\n\t\t", "\n\t\t", "\n")));
		sb.append("\tinstalled=\n");
		installed.forEach(p -> {
			sb.append("\t\t").append(p.getKey()).append('\n');
			// Every installed product is expected to have an entry in installedComponents, as
			// validateInitialData enforces; the lists read here are only set by
			// initializeProductsList.
			installedComponents.get(p.getKey()).forEach(c -> sb.append("\t\t\t").append(c).append('\n'));
		});
		sb.append("\tdistro=").append(
			distro.stream().map(DistroProductInfo::getProductKey).map(ProductKey::toString).collect(Collectors.joining("\n\t\t", "\n\t\t", "\n")));
		sb.append("\tproductsToInstall=\n");
		productsToInstall.forEach((key, value) -> {
			sb.append("\t\t").append(key).append('\n');
			value.forEach(c -> sb.append("\t\t\t").append(c).append('\n'));
		});
		sb.append("\tproductsToUninstall=\n");
		productsToUninstall.forEach((key, value) -> {
			sb.append("\t\t").append(key).append('\n');
			value.forEach(c -> sb.append("\t\t\t").append(c).append('\n'));
		});
		sb.append("\tproductsToModifyInstallComponents=\n");
		productsToModifyInstallComponents.forEach((key, value) -> {
			sb.append("\t\t").append(key).append('\n');
			value.forEach(c -> sb.append("\t\t\t").append(c).append('\n'));
		});
		sb.append("\tproductsToModifyUninstallComponents=\n");
		productsToModifyUninstallComponents.forEach((key, value) -> {
			sb.append("\t\t").append(key).append('\n');
			value.forEach(c -> sb.append("\t\t\t").append(c).append('\n'));
		});
		return sb.toString();
	}
}
