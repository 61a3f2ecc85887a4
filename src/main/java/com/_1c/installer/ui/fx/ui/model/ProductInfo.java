/*
 * Immutable card data. equals and hashCode are not overridden, so two infos with the same key are
 * still different objects to equals or to a map; ProductInfoCache therefore indexes them by key.
 */
package com._1c.installer.ui.fx.ui.model;

import com._1c.packaging.model.shared.CopyrightPeriod;
import com._1c.packaging.model.shared.ProductKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.jcip.annotations.Immutable;

/**
 * <p>What a product card shows of a product, whether it comes from the distro or from this machine.</p>
 */
@Immutable
public class ProductInfo
{
	private final ProductKey key;
	private final String name;
	private final String version;
	@Nullable
	private final String vendor;
	@Nullable
	private final CopyrightPeriod copyrightPeriod;

	public ProductInfo(ProductKey key, String name, String version, @Nullable String vendor,
			@Nullable CopyrightPeriod copyrightPeriod)
	{
		this.key = key;
		this.name = name;
		this.version = version;
		this.vendor = vendor;
		this.copyrightPeriod = copyrightPeriod;
	}

	@Nonnull
	public ProductKey getKey()
	{
		return key;
	}

	public String getName()
	{
		return name;
	}

	public String getVersion()
	{
		return version;
	}

	@Nullable
	public String getVendor()
	{
		return vendor;
	}

	@Nullable
	public CopyrightPeriod getCopyrightPeriod()
	{
		return copyrightPeriod;
	}

	@Override
	public String toString()
	{
		return "ProductInfo{" + "key=" + key + ", name=" + name + '}';
	}
}
