package com._1c.installer.ui.fx.ui.model;

import com._1c.installer.model.distro.product.WindowsDefaultProductUserInfo;

/**
 * <p>Form data of a product's Windows user.</p>
 */
public class WindowsUserFormData extends UserFormData
{
	public WindowsUserFormData(WindowsDefaultProductUserInfo defaults, boolean exists)
	{
		super(defaults, exists);
	}
}
