package com._1c.installer.model.distro.product;

/**
 * Stand-in for the distro model: the default Windows user of a product.
 */
public class WindowsDefaultProductUserInfo implements IDefaultProductUserInfo {
	private final String username;

	public WindowsDefaultProductUserInfo(String username) {
		this.username = username;
	}

	@Override
	public String getUsername() {
		return username;
	}
}
