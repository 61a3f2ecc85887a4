package com._1c.installer.ui.fx.ui.model;

import com._1c.installer.logic.session.install.IUserParameters;
import com._1c.installer.logic.session.install.UserParameters;
import com._1c.installer.model.distro.product.IDefaultProductUserInfo;

/**
 * <p>Form data of a product's user: the distro's default user, and whether it exists on this machine.</p>
 */
abstract class UserFormData
{
	private final String username;
	private final boolean exists;

	UserFormData(IDefaultProductUserInfo defaults, boolean exists)
	{
		this.username = defaults.getUsername();
		this.exists = exists;
	}

	public String getUsername()
	{
		return username;
	}

	public boolean isEnabled()
	{
		return true;
	}

	public IUserParameters toUserParameters()
	{
		return new UserParameters(username, exists);
	}
}
