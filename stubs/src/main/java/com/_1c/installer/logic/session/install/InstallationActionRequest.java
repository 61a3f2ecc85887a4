package com._1c.installer.logic.session.install;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Stand-in for the installer logic module: everything one run of the installation engine is to do,
 * and the warnings the user has confirmed for it.
 */
public final class InstallationActionRequest {
	@Nullable
	private final Path productsHome;
	private final List<ProductInstallationParams> installations;
	private final List<ProductUninstallationParams> uninstallations;
	private final List<ProductModificationParams> modifications;
	private final Set<Path> directoriesToDelete;
	private final boolean ignoreSignatureWarnings;
	private final boolean ignoreHardwareChecks;
	private final boolean tryStopServices;

	private InstallationActionRequest(Builder builder) {
		this.productsHome = builder.productsHome;
		this.installations = List.copyOf(builder.installations);
		this.uninstallations = List.copyOf(builder.uninstallations);
		this.modifications = List.copyOf(builder.modifications);
		this.directoriesToDelete = Set.copyOf(builder.directoriesToDelete);
		this.ignoreSignatureWarnings = builder.ignoreSignatureWarnings;
		this.ignoreHardwareChecks = builder.ignoreHardwareChecks;
		this.tryStopServices = builder.tryStopServices;
	}

	public static Builder builder() {
		return new Builder();
	}

	public List<ProductUninstallationParams> getUninstallations() {
		return uninstallations;
	}

	public List<ProductModificationParams> getModifications() {
		return modifications;
	}

	public boolean isTryStopServices() {
		return tryStopServices;
	}

	@Override
	public String toString() {
		return "InstallationActionRequest{productsHome=" + productsHome + ", installations=" + installations
				+ ", uninstallations=" + uninstallations + ", modifications=" + modifications + ", directoriesToDelete="
				+ directoriesToDelete + ", ignoreSignatureWarnings=" + ignoreSignatureWarnings + ", ignoreHardwareChecks="
				+ ignoreHardwareChecks + ", tryStopServices=" + tryStopServices + '}';
	}

	public static final class Builder {
		private Path productsHome;
		private final List<ProductInstallationParams> installations = new ArrayList<>();
		private final List<ProductUninstallationParams> uninstallations = new ArrayList<>();
		private final List<ProductModificationParams> modifications = new ArrayList<>();
		private Set<Path> directoriesToDelete = Set.of();
		private boolean ignoreSignatureWarnings;
		private boolean ignoreHardwareChecks;
		private boolean tryStopServices;

		public Builder changeProductsHome(Path productsHome) {
			this.productsHome = productsHome;
			return this;
		}

		public Builder requestInstall(ProductInstallationParams params) {
			installations.add(params);
			return this;
		}

		public Builder requestUninstall(ProductUninstallationParams params) {
			uninstallations.add(params);
			return this;
		}

		public Builder requestModify(ProductModificationParams params) {
			modifications.add(params);
			return this;
		}

		public Builder confirmDirectoriesDeletion(Set<Path> directories) {
			this.directoriesToDelete = directories;
			return this;
		}

		public Builder setIgnoreSignatureWarnings(boolean ignoreSignatureWarnings) {
			this.ignoreSignatureWarnings = ignoreSignatureWarnings;
			return this;
		}

		public Builder setIgnoreHardwareChecks(boolean ignoreHardwareChecks) {
			this.ignoreHardwareChecks = ignoreHardwareChecks;
			return this;
		}

		public Builder setTryStopServices(boolean tryStopServices) {
			this.tryStopServices = tryStopServices;
			return this;
		}

		public InstallationActionRequest build() {
			return new InstallationActionRequest(this);
		}
	}
}
