package com._1c.installer.logic.session.host;

import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.util.Set;

/**
 * Stand-in for the installer logic module: one product's part of a disk-consumption request.
 */
public final class ProductInstallationDiskParams {
	private final ProductKey key;
	private final Set<ComponentKey> selectedComponents;

	private ProductInstallationDiskParams(Builder builder) {
		this.key = builder.key;
		this.selectedComponents = Set.copyOf(builder.selectedComponents);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return "ProductInstallationDiskParams{key=" + key + ", selectedComponents=" + selectedComponents + '}';
	}

	public static final class Builder {
		private ProductKey key;
		private Set<ComponentKey> selectedComponents;

		public Builder setKey(ProductKey key) {
			this.key = key;
			return this;
		}

		public Builder setSelectedComponents(Set<ComponentKey> selectedComponents) {
			this.selectedComponents = selectedComponents;
			return this;
		}

		public ProductInstallationDiskParams build() {
			return new ProductInstallationDiskParams(this);
		}
	}
}
