package com._1c.installer.ui.fx.ui.model;

import com._1c.installer.model.distro.product.LinuxDefaultProductUserInfo;

/**
 * <p>Form data of a product's Linux user.</p>
 */
public class LinuxUserFormData extends UserFormData
{
	public LinuxUserFormData(LinuxDefaultProductUserInfo defaults, boolean exists)
	{
		super(defaults, exists);
	}
}
