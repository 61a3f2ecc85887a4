package com._1c.installer.model.distro.component;

/**
 * Stand-in for the distro model: where a chassis application keeps its host and port, and their
 * defaults.
 */
public class ComponentDeploymentInfo {
	private String hostAndPortPath;
	private String defaultHost;
	private int defaultPort;

	public ComponentDeploymentInfo(String hostAndPortPath, String defaultHost, int defaultPort) {
		this.hostAndPortPath = hostAndPortPath;
		this.defaultHost = defaultHost;
		this.defaultPort = defaultPort;
	}

	public String getHostAndPortPath() {
		return hostAndPortPath;
	}

	public String getDefaultHost() {
		return defaultHost;
	}

	public int getDefaultPort() {
		return defaultPort;
	}
}
