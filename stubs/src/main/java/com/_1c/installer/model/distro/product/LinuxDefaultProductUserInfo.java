package com._1c.installer.model.distro.product;

/**
 * Stand-in for the distro model: the default Linux user of a product.
 */
public class LinuxDefaultProductUserInfo implements IDefaultProductUserInfo {
	private final String username;

	public LinuxDefaultProductUserInfo(String username) {
		this.username = username;
	}

	@Override
	public String getUsername() {
		return username;
	}
}
