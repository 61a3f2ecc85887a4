package com._1c.installer.logic.session.host;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Stand-in for the installer logic module: asks how much disk the selected installations take.
 */
public final class DiskConsumptionRequest {
	@Nullable
	private final Path productsHome;
	private final List<ProductInstallationDiskParams> installations;

	private DiskConsumptionRequest(Builder builder) {
		this.productsHome = builder.productsHome;
		this.installations = List.copyOf(builder.installations);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return "DiskConsumptionRequest{productsHome=" + productsHome + ", installations=" + installations + '}';
	}

	public static final class Builder {
		private Path productsHome;
		private final List<ProductInstallationDiskParams> installations = new ArrayList<>();

		public Builder setProductsHome(@Nullable Path productsHome) {
			this.productsHome = productsHome;
			return this;
		}

		public Builder requestInstall(ProductInstallationDiskParams params) {
			installations.add(params);
			return this;
		}

		public DiskConsumptionRequest build() {
			return new DiskConsumptionRequest(this);
		}
	}
}
