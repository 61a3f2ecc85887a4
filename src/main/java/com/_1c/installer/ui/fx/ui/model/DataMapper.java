/*
 * Static conversions of distro and installed products into the one ProductInfo type, so cards can
 * show both alike. The list versions keep the input order and return a new list.
 */
package com._1c.installer.ui.fx.ui.model;

import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.installer.model.installed.InstalledProductInfo;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

/**
 * <p>Maps the installer's product models to what the UI shows of them.</p>
 */
public final class DataMapper
{
	private DataMapper()
	{
	}

	@Nonnull
	public static ProductInfo mapProductInfo(DistroProductInfo product)
	{
		// The version is taken from the product key, not read separately.
		return new ProductInfo(product.getProductKey(), product.getName(), product.getProductKey().getVersion(),
				product.getVendor(), product.getCopyrightPeriod());
	}

	@Nonnull
	public static ProductInfo mapProductInfo(InstalledProductInfo product)
	{
		return new ProductInfo(product.getKey(), product.getName(), product.getKey().getVersion(),
				product.getVendor(), product.getCopyrightPeriod());
	}

	@Nonnull
	public static List<ProductInfo> mapDistroProducts(List<DistroProductInfo> products)
	{
		// The method reference picks the DistroProductInfo overload from the element type.
		return products.stream().map(DataMapper::mapProductInfo).collect(Collectors.toList());
	}

	@Nonnull
	public static List<ProductInfo> mapInstalledProducts(List<InstalledProductInfo> products)
	{
		return products.stream().map(DataMapper::mapProductInfo).collect(Collectors.toList());
	}
}
