package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.installer.model.installed.InstalledProductInfo;
import com._1c.installer.ui.fx.mvp.IPresenter;
import com._1c.installer.ui.fx.ui.view.IProductCardView;

/**
 * Presenter of one product card. One of the prepare methods runs once, before activation.
 */
public interface IProductCardPresenter extends IPresenter<IProductCardView>
{
	/**
	 * A distro product that can be selected for installation.
	 */
	void prepareEnabledProductCard(DistroProductInfo product);

	/**
	 * An installed product that can be selected for uninstallation.
	 */
	void prepareEnabledProductCard(InstalledProductInfo product);

	/**
	 * A distro product that this installer cannot install.
	 */
	void prepareDisabledProductCard(DistroProductInfo product);

	/**
	 * An installed product that this installer cannot uninstall.
	 */
	void prepareDisabledProductCard(InstalledProductInfo product);

	/**
	 * Shows the product's selection as the model holds it now.
	 */
	void updateState();
}
