package com._1c.installer.logic.session.install;

import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.util.Set;

import javax.annotation.Nullable;

/**
 * Stand-in for the installer logic module: one product to install.
 */
public final class ProductInstallationParams {
	private final ProductKey key;
	private final Set<ComponentKey> selectedComponents;
	@Nullable
	private final IUserParameters userInfo;
	private final UserConfiguredDeploymentParameters deploymentParameters;

	private ProductInstallationParams(Builder builder) {
		this.key = builder.key;
		this.selectedComponents = Set.copyOf(builder.selectedComponents);
		this.userInfo = builder.userInfo;
		this.deploymentParameters = builder.deploymentParameters;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return "ProductInstallationParams{key=" + key + ", selectedComponents=" + selectedComponents + ", userInfo="
				+ userInfo + ", deploymentParameters=" + deploymentParameters + '}';
	}

	public static final class Builder {
		private ProductKey key;
		private Set<ComponentKey> selectedComponents;
		private IUserParameters userInfo;
		private UserConfiguredDeploymentParameters deploymentParameters;

		public Builder setKey(ProductKey key) {
			this.key = key;
			return this;
		}

		public Builder setSelectedComponents(Set<ComponentKey> selectedComponents) {
			this.selectedComponents = selectedComponents;
			return this;
		}

		public Builder setUserInfo(@Nullable IUserParameters userInfo) {
			this.userInfo = userInfo;
			return this;
		}

		public Builder setDeploymentParameters(UserConfiguredDeploymentParameters deploymentParameters) {
			this.deploymentParameters = deploymentParameters;
			return this;
		}

		public ProductInstallationParams build() {
			return new ProductInstallationParams(this);
		}
	}
}
