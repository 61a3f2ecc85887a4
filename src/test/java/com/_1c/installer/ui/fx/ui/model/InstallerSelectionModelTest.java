/*
 * Exercises InstallerSelectionModel on a fixed catalogue that is rebuilt before each test,
 * checking how install, uninstall and component selections become an InstallationActionRequest and
 * a disk consumption request. A whole-product selection and a component selection on the same
 * product replace each other. Component changes on an installed product become modifications,
 * except where they amount to a full install or a full uninstall. Many checks compare against the
 * request's toString, so they depend on the field names and order that toString prints. The last
 * test covers the inputs the model rejects and which exception type each one raises.
 */
package com._1c.installer.ui.fx.ui.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.installer.logic.session.install.InstallationActionRequest;
import com._1c.installer.logic.session.install.ProductModificationParams;
import com._1c.installer.logic.session.install.ProductUninstallationParams;
import com._1c.installer.logic.session.install.UserConfiguredDeploymentParameters;
import com._1c.installer.model.distro.product.DistroComponentInfo;
import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.installer.model.distro.product.LinuxDefaultProductUserInfo;
import com._1c.installer.model.distro.product.WindowsDefaultProductUserInfo;
import com._1c.installer.model.installed.InstalledComponentInfo;
import com._1c.installer.model.installed.InstalledProductInfo;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.CopyrightPeriod;
import com._1c.packaging.model.shared.ProductKey;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InstallerSelectionModelTest {
	// E and A only in the distro, B in the distro and installed (b1 of b1, b2), C installed only.
	// Natural order: E, A, B, C.
	private static final ProductKey A = new ProductKey("a", "1.0");
	private static final ProductKey B = new ProductKey("b", "1.0");
	private static final ProductKey C = new ProductKey("c", "1.0");
	private static final ProductKey E = new ProductKey("e", "1.0");

	/**
	 * JUnit builds a new test instance for each test method, so every test starts from a new model
	 * that only initializeProducts has filled.
	 */
	private final InstallerSelectionModel model = new InstallerSelectionModel();

	@BeforeEach
	void initializeProducts() {
		List<DistroProductInfo> available = List.of(distro(E, "e1"), distro(A, "a1", "a2"), distro(B, "b1", "b2"));
		// B is installed with only b1, so selecting b2 on B is an addition and b1 is the only
		// component B can drop; C is installed with c1 and c2.
		model.initializeProductsList(available, List.of(installed(C), installed(B)),
			Map.of(C, components("c1", "c2"), B, components("b1")), available);
	}

	@Test
	void productSelectionsReplaceEachOtherAndUnselectDropsThemWithTheUser() {
		model.setProductUser(A, new WindowsDefaultProductUserInfo("win"), false);
		model.selectProductToInstall(A, keys("a1"));
		model.selectComponentsToInstall(B, keys("b2"));
		// The whole-product uninstall replaces the component install chosen for B just before,
		// which is why no modification is left.
		model.selectProductToUninstall(B);

		InstallationActionRequest request = model.toInstallationRequest();
		assertTrue(request.toString().contains(
			"{key=a:1.0, selectedComponents=[a1], userInfo=UserParameters{username=win, exists=false}"));
		assertEquals(B, request.getUninstallations().get(0).getKey());
		// The uninstallation lists the installed components of B (b1), not its distro components
		// (b1, b2).
		assertEquals(keys("b1"), request.getUninstallations().get(0).getSelectedComponents());
		assertTrue(request.getModifications().isEmpty());

		// The request above is a built snapshot, so the checks after this use request() to build a
		// new one from the current state.
		model.unselectProduct(A);
		model.unselectProduct(B);
		assertTrue(request().contains("installations=[], uninstallations=[], modifications=[]"));

		model.selectProductToInstall(A, keys("a1"));
		assertTrue(request().contains("{key=a:1.0, selectedComponents=[a1], userInfo=null"));
	}

	@Test
	void componentSelectionOnInstalledProductsGivesModifications() {
		model.selectComponentsToUninstall(C, keys("c1"));
		model.selectComponentsToInstall(B, keys("b2"));
		model.selectComponentsToUninstall(B, keys("b1"));
		// every distro component, but a removal is pending: still a modification
		model.selectComponentsToInstall(B, keys("b1", "b2"));
		// Narrowing the install set again keeps the pending removal of b1, as the
		// componentsToInstall=[b2] and componentsToUninstall=[b1] check below shows.
		model.selectComponentsToInstall(B, keys("b2"));

		InstallationActionRequest request = model.toInstallationRequest();
		// Modifications follow natural order, B before C, even though C was selected first.
		assertEquals(List.of(B, C), request.getModifications().stream().map(ProductModificationParams::getKey).toList());
		assertEquals(keys("b1"), request.getModifications().get(0).getComponentsToUninstall());
		assertEquals(keys("c1"), request.getModifications().get(1).getComponentsToUninstall());
		assertTrue(request.toString().contains("{key=b:1.0, componentsToInstall=[b2], componentsToUninstall=[b1]"));
		assertTrue(request.toString().contains("installations=[], uninstallations=[]"));

		// An empty install set prints componentsToInstall as null, but the removal of b1 stays, so
		// B is still a modification.
		model.selectComponentsToInstall(B, Set.of());
		assertTrue(request().contains("{key=b:1.0, componentsToInstall=null, componentsToUninstall=[b1]"));

		model.selectComponentsToInstall(B, keys("b2"));
		// Unselecting drops both sides of B's modification, so B disappears from the request
		// entirely.
		model.unselectProduct(B);
		assertFalse(request().contains("b:1.0"));
	}

	@Test
	void componentSelectionOfWholeProductsGivesFullInstallOrUninstall() {
		model.selectComponentsToInstall(A, keys("a1"));
		// b1 is everything installed for B, so removing it is a full uninstallation and not a
		// modification.
		model.selectComponentsToUninstall(B, keys("b1"));
		InstallationActionRequest request = model.toInstallationRequest();
		assertTrue(request.toString().contains("{key=a:1.0, selectedComponents=[a1]"));
		assertEquals(B, request.getUninstallations().get(0).getKey());
		assertTrue(request.getModifications().isEmpty());

		// Selecting every distro component turns B into an installation and discards the
		// whole-product uninstall, unlike the pending component removal in the modifications test.
		model.selectComponentsToInstall(B, keys("b1", "b2"));
		request = model.toInstallationRequest();
		assertTrue(request.toString().contains("ProductInstallationParams{key=b:1.0"));
		assertTrue(request.getUninstallations().isEmpty());

		model.selectComponentsToUninstall(B, keys("b1"));
		request = model.toInstallationRequest();
		assertFalse(request.toString().contains("ProductInstallationParams{key=b:1.0"));
		assertEquals(B, request.getUninstallations().get(0).getKey());
		// An empty uninstall set withdraws the uninstallation entirely.
		model.selectComponentsToUninstall(B, Set.of());
		assertTrue(model.toInstallationRequest().getUninstallations().isEmpty());
	}

	@Test
	void requestListsProductsInNaturalOrder() {
		model.selectProductToInstall(A, keys("a1"));
		model.selectProductToInstall(E, keys("e1"));
		model.selectProductToUninstall(C);
		model.selectProductToUninstall(B);

		InstallationActionRequest request = model.toInstallationRequest();
		assertEquals(List.of(B, C),
			request.getUninstallations().stream().map(ProductUninstallationParams::getKey).toList());
		// indexOf gives -1 when the text is absent, so 0 <= e also checks that E was included.
		int e = request.toString().indexOf("key=e:1.0");
		assertTrue(0 <= e && e < request.toString().indexOf("key=a:1.0"));
	}

	@Test
	void requestCarriesDeploymentUsersConfirmationsAndProductsHome() {
		ComponentKey service = new ComponentKey("a1");
		model.getProductDeploymentsFormData().setDefaultHost(service, "127.0.0.1");
		model.getProductDeploymentsFormData().setDefaultPort(service, 1541);
		String deployment = "deploymentParameters=" + new UserConfiguredDeploymentParameters(
			Map.of(service, "127.0.0.1"), Map.of(service, 1541),
			Map.of(service, "127.0.0.1"), Map.of(service, 1541), Set.of());
		// one user per name: only one of A and E keeps it
		model.setProductUser(A, new LinuxDefaultProductUserInfo("usr1"), true);
		model.setProductUser(E, new LinuxDefaultProductUserInfo("usr1"), true);
		model.selectProductToInstall(A, keys("a1"));
		model.selectProductToInstall(E, keys("e1"));
		model.selectComponentsToInstall(B, keys("b2"));
		model.changeProductsHome(Path.of("/opt/products"));
		model.confirmPathsRemoval(Set.of(Path.of("/opt/old")));
		model.confirmSignatureWarningsIgnorance();
		model.confirmHardwareRequirementsIgnorance();
		model.confirmTryStopServices();

		InstallationActionRequest request = model.toInstallationRequest();
		String text = request.toString();
		// The same deployment text appears once for each of A, E and the B modification, which
		// gives 3.
		assertEquals(3, occurrences(text, deployment));
		assertEquals(1, occurrences(text, "userInfo=UserParameters{username=usr1, exists=true}"));
		// With two installations and one surviving usr1, the single userInfo=null is whichever of
		// A and E lost the user.
		assertEquals(1, occurrences(text, "userInfo=null"));
		assertTrue(text.startsWith("InstallationActionRequest{productsHome=/opt/products,"));
		assertTrue(text.endsWith("directoriesToDelete=[/opt/old], ignoreSignatureWarnings=true, "
			+ "ignoreHardwareChecks=true, tryStopServices=true}"));
		assertTrue(request.isTryStopServices());

		// The reset clears the confirmed directories and all three flags; the products home is not
		// checked after it.
		model.resetConfirmedWarnings();
		assertTrue(request().endsWith("directoriesToDelete=[], ignoreSignatureWarnings=false, "
			+ "ignoreHardwareChecks=false, tryStopServices=false}"));
	}

	@Test
	void diskConsumptionRequestHasInstallsAndModifyInstalls() {
		model.selectProductToInstall(A, keys("a1"));
		model.selectComponentsToInstall(B, keys("b2"));
		model.selectProductToUninstall(C);

		String text = model.toDiskConsumptionRequest(Path.of("/opt/products")).toString();
		assertTrue(text.startsWith("DiskConsumptionRequest{productsHome=/opt/products,"));
		assertTrue(text.contains("{key=a:1.0, selectedComponents=[a1]}"));
		// Only B's added component b2 is listed, not the b1 it already has installed.
		assertTrue(text.contains("{key=b:1.0, selectedComponents=[b2]}"));
		assertFalse(text.contains("c:1.0"));
	}

	@Test
	void rejectsInvalidInput() {
		InstallerSelectionModel fresh = new InstallerSelectionModel();
		List<InstalledProductInfo> installedC = List.of(installed(C));
		// An installed product with no entry in the components map is rejected, and so is one
		// mapped to an empty list on the next call.
		assertThrows(IllegalArgumentException.class,
			() -> fresh.initializeProductsList(List.of(), installedC, Map.of(), List.of()));
		assertThrows(IllegalArgumentException.class,
			() -> fresh.initializeProductsList(List.of(), installedC, Map.of(C, List.of()), List.of()));

		assertThrows(IllegalArgumentException.class, () -> model.selectProductToInstall(null, keys("a1")));
		assertThrows(IllegalArgumentException.class, () -> model.selectProductToUninstall(null));
		assertThrows(IllegalArgumentException.class, () -> model.unselectProduct(null));
		// An installed product cannot be chosen for a whole-product install and raises
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> model.selectProductToInstall(B, keys("b2")));
		// Uninstalling a product that is not installed raises IllegalStateException, not
		// IllegalArgumentException like the other cases.
		assertThrows(IllegalStateException.class, () -> model.selectProductToUninstall(A));
		assertThrows(IllegalArgumentException.class, () -> model.selectComponentsToInstall(A, keys("x")));
		// b2 is not installed on B, so it cannot be selected for removal.
		assertThrows(IllegalArgumentException.class, () -> model.selectComponentsToUninstall(B, keys("b2")));
	}

	private String request() {
		return model.toInstallationRequest().toString();
	}

	private static int occurrences(String text, String part) {
		// Pattern.quote makes braces and dots literal, and limit -1 keeps trailing empty pieces so
		// a match at the very end still counts; for example "xax" split on "x" gives 3 pieces,
		// that is, 2 occurrences.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	private static DistroProductInfo distro(ProductKey key, String... components) {
		// The product name equals its key id and each component is named by its own key.
		return new DistroProductInfo(key, key.getId(), "Vendor", new CopyrightPeriod(2000, 2020),
			SemanticVersion.parse("1.0.0"), null,
			Stream.of(components).map(c -> new DistroComponentInfo(new ComponentKey(c), c, null)).toList());
	}

	private static InstalledProductInfo installed(ProductKey key) {
		return new InstalledProductInfo(key, key.getId(), "Vendor", new CopyrightPeriod(2000, null),
			SemanticVersion.parse("1.0.0"));
	}

	private static List<InstalledComponentInfo> components(String... ids) {
		return Stream.of(ids).map(id -> new InstalledComponentInfo(new ComponentKey(id))).toList();
	}

	private static Set<ComponentKey> keys(String... ids) {
		// Collecting to a set makes comparisons independent of the order the ids are given in.
		return Stream.of(ids).map(ComponentKey::new).collect(Collectors.toSet());
	}
}
