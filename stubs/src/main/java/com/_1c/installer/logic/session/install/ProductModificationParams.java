package com._1c.installer.logic.session.install;

import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.util.Set;

import javax.annotation.Nullable;

/**
 * Stand-in for the installer logic module: components to add to and remove from an installed
 * product. A side with nothing to do is null.
 */
public final class ProductModificationParams {
	private final ProductKey key;
	@Nullable
	private final Set<ComponentKey> componentsToInstall;
	@Nullable
	private final Set<ComponentKey> componentsToUninstall;
	private final UserConfiguredDeploymentParameters deploymentParameters;

	private ProductModificationParams(Builder builder) {
		this.key = builder.key;
		this.componentsToInstall = builder.componentsToInstall == null ? null : Set.copyOf(builder.componentsToInstall);
		this.componentsToUninstall = builder.componentsToUninstall == null ? null : Set.copyOf(builder.componentsToUninstall);
		this.deploymentParameters = builder.deploymentParameters;
	}

	public static Builder builder() {
		return new Builder();
	}

	public ProductKey getKey() {
		return key;
	}

	@Nullable
	public Set<ComponentKey> getComponentsToUninstall() {
		return componentsToUninstall;
	}

	@Override
	public String toString() {
		return "ProductModificationParams{key=" + key + ", componentsToInstall=" + componentsToInstall
				+ ", componentsToUninstall=" + componentsToUninstall + ", deploymentParameters=" + deploymentParameters
				+ '}';
	}

	public static final class Builder {
		private ProductKey key;
		private Set<ComponentKey> componentsToInstall;
		private Set<ComponentKey> componentsToUninstall;
		private UserConfiguredDeploymentParameters deploymentParameters;

		public Builder setKey(ProductKey key) {
			this.key = key;
			return this;
		}

		public Builder setComponentsToInstall(@Nullable Set<ComponentKey> componentsToInstall) {
			this.componentsToInstall = componentsToInstall;
			return this;
		}

		public Builder setComponentsToUninstall(@Nullable Set<ComponentKey> componentsToUninstall) {
			this.componentsToUninstall = componentsToUninstall;
			return this;
		}

		public Builder setDeploymentParameters(UserConfiguredDeploymentParameters deploymentParameters) {
			this.deploymentParameters = deploymentParameters;
			return this;
		}

		public ProductModificationParams build() {
			return new ProductModificationParams(this);
		}
	}
}
