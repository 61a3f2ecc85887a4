package com._1c.installer.ui.fx.ui.model;

import com._1c.packaging.model.shared.ProductKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * <p>Product infos by key. A later info for the same key replaces the earlier one.</p>
 */
class ProductInfoCache
{
	private final Map<ProductKey, ProductInfo> infos = new HashMap<>();

	void addData(Collection<ProductInfo> data)
	{
		data.forEach(info -> infos.put(info.getKey(), info));
	}

	@Nullable
	ProductInfo find(ProductKey key)
	{
		return infos.get(key);
	}
}
