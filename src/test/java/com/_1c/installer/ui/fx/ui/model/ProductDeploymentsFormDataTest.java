/*
 * Checks how ProductDeploymentsFormData fills UserConfiguredDeploymentParameters: the default host
 * and port always fill the first two maps and the service with creation disabled always fills the
 * final set. The chosen host and port follow the defaults until custom values are switched on, and
 * are empty once an instance exists.
 */
package com._1c.installer.ui.fx.ui.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com._1c.installer.logic.session.install.UserConfiguredDeploymentParameters;
import com._1c.packaging.model.shared.ComponentKey;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ProductDeploymentsFormDataTest {
	private static final ComponentKey SERVICE = new ComponentKey("service");

	@Test
	void userDeploymentParametersComeFromDefaultsCustomValuesOrExistingInstance() {
		ProductDeploymentsFormData form = new ProductDeploymentsFormData();
		form.setDefaultHost(SERVICE, "127.0.0.1");
		form.setDefaultPort(SERVICE, 1541);
		form.setServiceCreationDisabledForComponent(SERVICE, true);
		assertEquals(expected(Map.of(SERVICE, "127.0.0.1"), Map.of(SERVICE, 1541)),
			form.getUserDeploymentParameters().toString());

		form.setUseCustomParameters(true);
		// Only the host is customised here, so the chosen port is still the default 1541.
		form.setHost(SERVICE, "10.0.0.1");
		assertEquals(expected(Map.of(SERVICE, "10.0.0.1"), Map.of(SERVICE, 1541)),
			form.getUserDeploymentParameters().toString());

		// With an existing instance, both chosen maps become empty while the defaults stay.
		form.setInstanceExistsFor(SERVICE, true);
		assertEquals(expected(Map.of(), Map.of()), form.getUserDeploymentParameters().toString());
	}

	/**
	 * The whole toString is compared, so every map and the disabled set must match exactly.
	 */
	private static String expected(Map<ComponentKey, String> hosts, Map<ComponentKey, Integer> ports) {
		return new UserConfiguredDeploymentParameters(Map.of(SERVICE, "127.0.0.1"), Map.of(SERVICE, 1541), hosts, ports,
			Set.of(SERVICE)).toString();
	}
}
