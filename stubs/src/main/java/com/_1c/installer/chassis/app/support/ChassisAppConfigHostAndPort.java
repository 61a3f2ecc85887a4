package com._1c.installer.chassis.app.support;

/**
 * Stand-in for the chassis app support module: the host and port an instance is configured with.
 */
public final class ChassisAppConfigHostAndPort {
	private final String host;
	private final int port;

	public ChassisAppConfigHostAndPort(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
