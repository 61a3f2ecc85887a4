package com._1c.installer.chassis.app.support;

/**
 * Stand-in for the chassis app support module: reads an instance's configured host and port.
 */
public interface IChassisAppConfigHostAndPortManager {
	ChassisAppConfigHostAndPort get(ChassisAppInstanceInfo instance, String hostAndPortPath);
}
