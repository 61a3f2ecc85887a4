/*
 * Immutable bus message carrying a non-null product key, equal to another when the keys are equal.
 * MainWindow returns to the product list on it without reading the key.
 */
package com._1c.installer.ui.fx.ui.event.user;

import com._1c.packaging.model.shared.ProductKey;
import com.e1c.annotations.Nonnull;
import com.google.common.base.Preconditions;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * User has finished viewing or changing the deployment configuration of a product
 */
@Immutable
public class DeploymentManagementCompletedEvent {
	private final ProductKey productKey;

	public DeploymentManagementCompletedEvent(ProductKey productKey) {
		// A null key fails here with NullPointerException rather than later in a subscriber.
		Preconditions.checkNotNull(productKey, "productKey must not be null");
		this.productKey = productKey;
	}

	@Nonnull
	public ProductKey getProductKey() {
		return productKey;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DeploymentManagementCompletedEvent that = (DeploymentManagementCompletedEvent) o;
		return Objects.equals(productKey, that.productKey);
	}

	@Override
	public int hashCode() {
		// Gives the same hash for equal keys, matching equals.
		return Objects.hash(productKey);
	}

	@Override
	public String toString() {
		return "DeploymentManagementCompletedEvent{" + "productKey=" + productKey + '}';
	}
}
