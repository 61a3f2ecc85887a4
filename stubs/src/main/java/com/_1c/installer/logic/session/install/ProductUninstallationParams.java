package com._1c.installer.logic.session.install;

import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.util.Set;

/**
 * Stand-in for the installer logic module: one product to uninstall.
 */
public final class ProductUninstallationParams {
	private final ProductKey key;
	private final Set<ComponentKey> selectedComponents;

	private ProductUninstallationParams(Builder builder) {
		this.key = builder.key;
		this.selectedComponents = Set.copyOf(builder.selectedComponents);
	}

	public static Builder builder() {
		return new Builder();
	}

	public ProductKey getKey() {
		return key;
	}

	public Set<ComponentKey> getSelectedComponents() {
		return selectedComponents;
	}

	@Override
	public String toString() {
		return "ProductUninstallationParams{key=" + key + ", selectedComponents=" + selectedComponents + '}';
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

		public ProductUninstallationParams build() {
			return new ProductUninstallationParams(this);
		}
	}
}
