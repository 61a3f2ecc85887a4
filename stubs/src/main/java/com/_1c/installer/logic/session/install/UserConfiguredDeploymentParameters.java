package com._1c.installer.logic.session.install;

import com._1c.packaging.model.shared.ComponentKey;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the installer logic module: the hosts and ports that the user chose for service
 * components, beside their defaults, and the components that get no service.
 */
public final class UserConfiguredDeploymentParameters {
	private final Map<ComponentKey, String> defaultHosts;
	private final Map<ComponentKey, Integer> defaultPorts;
	private final Map<ComponentKey, String> hosts;
	private final Map<ComponentKey, Integer> ports;
	private final Set<ComponentKey> serviceCreationDisabled;

	public UserConfiguredDeploymentParameters(Map<ComponentKey, String> defaultHosts,
			Map<ComponentKey, Integer> defaultPorts, Map<ComponentKey, String> hosts, Map<ComponentKey, Integer> ports,
			Set<ComponentKey> serviceCreationDisabled) {
		this.defaultHosts = Map.copyOf(defaultHosts);
		this.defaultPorts = Map.copyOf(defaultPorts);
		this.hosts = Map.copyOf(hosts);
		this.ports = Map.copyOf(ports);
		this.serviceCreationDisabled = Set.copyOf(serviceCreationDisabled);
	}

	@Override
	public String toString() {
		return "UserConfiguredDeploymentParameters{defaultHosts=" + defaultHosts + ", defaultPorts=" + defaultPorts
				+ ", hosts=" + hosts + ", ports=" + ports + ", serviceCreationDisabled=" + serviceCreationDisabled + '}';
	}
}
