package com._1c.installer.logic.session;

import com._1c.installer.logic.session.host.ITargetHostService;
import com._1c.installer.logic.session.install.InstallationActionRequest;
import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.packaging.model.shared.ProductKey;

import java.nio.file.Path;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the installer logic module: one session whose distro is read from
 * {@code <source>/distro.json}. The installation engine is not part of this program: its
 * {@code install} only logs the request it is given, and no software is installed.
 */
public class InstallationManager implements IInstallationManager {
	private static final Logger LOGGER = LoggerFactory.getLogger(InstallationManager.class);

	private final IInstallationSession session;

	public InstallationManager(Path source, ITargetHostService target) {
		List<DistroProductInfo> products = List.copyOf(JsonFiles.read(source.resolve("distro.json"), Distro.class).products);
		IDistroService distro = new IDistroService() {
			@Override
			public List<DistroProductInfo> getProducts() {
				return products;
			}

			@Override
			public DistroProductInfo getProduct(ProductKey productKey) {
				return products.stream()
						.filter(p -> p.getProductKey().equals(productKey))
						.findFirst()
						.orElseThrow(() -> new IllegalArgumentException("The distro has no product " + productKey));
			}
		};
		session = new IInstallationSession() {
			@Override
			public IDistroService distro() {
				return distro;
			}

			@Override
			public ITargetHostService target() {
				return target;
			}

			@Override
			public void install(InstallationActionRequest request) {
				LOGGER.info("Installation requested: {}", request);
			}
		};
	}

	@Override
	public IInstallationSession currentSession() {
		return session;
	}

	private static final class Distro {
		private List<DistroProductInfo> products;
	}
}
