package com._1c.installer.logic.session;

import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.packaging.model.shared.ProductKey;

import java.util.List;

/**
 * Stand-in for the installer logic module: the products of the distro being installed from.
 */
public interface IDistroService {
	List<DistroProductInfo> getProducts();

	/**
	 * @throws IllegalArgumentException when the distro has no such product
	 */
	DistroProductInfo getProduct(ProductKey productKey);
}
