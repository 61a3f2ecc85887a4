/*
 * Immutable bus message carrying a non-null ProductInfo. ProductInfo does not override equals or
 * hashCode, so two of these events are equal only when they hold the very same ProductInfo object.
 */
package com._1c.installer.ui.fx.ui.event.user;

import com._1c.installer.ui.fx.ui.model.ProductInfo;
import com.e1c.annotations.Nonnull;
import com.google.common.base.Preconditions;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * A product card has got the focus
 */
@Immutable
public class ProductFocusedEvent {
	private final ProductInfo productInfo;

	public ProductFocusedEvent(ProductInfo productInfo) {
		// Throws NullPointerException with this message for a null info.
		Preconditions.checkNotNull(productInfo, "productInfo must not be null");
		this.productInfo = productInfo;
	}

	@Nonnull
	public ProductInfo getProductInfo() {
		return productInfo;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ProductFocusedEvent that = (ProductFocusedEvent) o;
		return Objects.equals(productInfo, that.productInfo);
	}

	@Override
	public int hashCode() {
		return Objects.hash(productInfo);
	}

	@Override
	public String toString() {
		// Shows only the key and name, as ProductInfo.toString does.
		return "ProductFocusedEvent{" + "productInfo=" + productInfo + '}';
	}
}
