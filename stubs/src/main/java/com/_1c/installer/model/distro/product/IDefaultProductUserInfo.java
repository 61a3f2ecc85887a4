package com._1c.installer.model.distro.product;

/**
 * Stand-in for the distro model: the user a product's services run as by default.
 */
public interface IDefaultProductUserInfo {
	String getUsername();
}
