/*
 * Guice bindings that turn the distro folder given on the command line into the installer's object
 * graph. Interfaces of presenters, views and services are bound to their implementations, and
 * unscoped bindings give a fresh object on each injection. The event bus, the selection model, the
 * target host service and the installation manager are one per injector. The installation manager
 * comes from a provider method because it needs the folder, which has no binding of its own,
 * together with the shared target host service.
 */
package com._1c.installer.ui.fx;

import com._1c.installer.chassis.app.support.ChassisAppConfigHostAndPortManager;
import com._1c.installer.chassis.app.support.ChassisAppInstanceManager;
import com._1c.installer.chassis.app.support.IChassisAppConfigHostAndPortManager;
import com._1c.installer.chassis.app.support.IChassisAppInstanceManager;
import com._1c.installer.info.IInstallerInfoService;
import com._1c.installer.info.InstallerInfoService;
import com._1c.installer.logic.session.IInstallationManager;
import com._1c.installer.logic.session.InstallationManager;
import com._1c.installer.logic.session.host.ITargetHostService;
import com._1c.installer.logic.session.host.TargetHostService;
import com._1c.installer.ui.fx.ui.model.InstallerSelectionModel;
import com._1c.installer.ui.fx.ui.presenter.HelpPresenter;
import com._1c.installer.ui.fx.ui.presenter.IHelpPresenter;
import com._1c.installer.ui.fx.ui.presenter.IManageDeploymentPresenter;
import com._1c.installer.ui.fx.ui.presenter.IProductCardPresenter;
import com._1c.installer.ui.fx.ui.presenter.IProductListPresenter;
import com._1c.installer.ui.fx.ui.presenter.IServicesPreconditionsFailedPresenter;
import com._1c.installer.ui.fx.ui.presenter.ManageDeploymentPresenter;
import com._1c.installer.ui.fx.ui.presenter.ProductCardPresenter;
import com._1c.installer.ui.fx.ui.presenter.ProductListPresenter;
import com._1c.installer.ui.fx.ui.presenter.ServicesPreconditionsFailedPresenter;
import com._1c.installer.ui.fx.ui.service.IDesktopActions;
import com._1c.installer.ui.fx.ui.service.LinuxDesktopActions;
import com._1c.installer.ui.fx.ui.view.HelpView;
import com._1c.installer.ui.fx.ui.view.IHelpView;
import com._1c.installer.ui.fx.ui.view.IManageDeploymentView;
import com._1c.installer.ui.fx.ui.view.IProductCardView;
import com._1c.installer.ui.fx.ui.view.IProductListView;
import com._1c.installer.ui.fx.ui.view.IServicesPreconditionsFailedView;
import com._1c.installer.ui.fx.ui.view.ManageDeploymentView;
import com._1c.installer.ui.fx.ui.view.ProductCardView;
import com._1c.installer.ui.fx.ui.view.ProductListView;
import com._1c.installer.ui.fx.ui.view.ServicesPreconditionsFailedView;
import com._1c.installer.ui.fx.ui.view.ViewLoader;
import com.google.common.eventbus.EventBus;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import java.nio.file.Path;

/**
 * Presenters and views are new for every screen; the selection model and the event bus are shared
 * by all of them.
 */
public class InstallerModule extends AbstractModule {
	/**
	 * Read only by the installation manager's provider method.
	 */
	private final Path source;

	/**
	 * @param source the distro folder
	 */
	public InstallerModule(Path source) {
		this.source = source;
	}

	@Override
	protected void configure() {
		// toInstance hands out this one object for every injection, so a post from any presenter
		// reaches every subscriber registered on it.
		bind(EventBus.class).toInstance(new EventBus());
		// One selection per injector: MainWindow fills it at start, and every screen reads and
		// changes the same data.
		bind(InstallerSelectionModel.class).in(Singleton.class);

		bind(IProductListPresenter.class).to(ProductListPresenter.class);
		bind(IProductCardPresenter.class).to(ProductCardPresenter.class);
		bind(IManageDeploymentPresenter.class).to(ManageDeploymentPresenter.class);
		bind(IServicesPreconditionsFailedPresenter.class).to(ServicesPreconditionsFailedPresenter.class);
		bind(IHelpPresenter.class).to(HelpPresenter.class);

		// Each injection of a view interface calls ViewLoader.load anew; these bindings keep no
		// instance of their own.
		bind(IProductListView.class).toProvider(() -> ViewLoader.load(ProductListView.class));
		bind(IProductCardView.class).toProvider(() -> ViewLoader.load(ProductCardView.class));
		bind(IManageDeploymentView.class).toProvider(() -> ViewLoader.load(ManageDeploymentView.class));
		bind(IServicesPreconditionsFailedView.class).toProvider(() -> ViewLoader.load(ServicesPreconditionsFailedView.class));
		bind(IHelpView.class).toProvider(() -> ViewLoader.load(HelpView.class));

		bind(IDesktopActions.class).to(LinuxDesktopActions.class);
		bind(IInstallerInfoService.class).to(InstallerInfoService.class);
		// Scoped so that the installation manager and any other class that injects
		// ITargetHostService see the same instance.
		bind(ITargetHostService.class).to(TargetHostService.class).in(Singleton.class);
		bind(IChassisAppInstanceManager.class).to(ChassisAppInstanceManager.class);
		bind(IChassisAppConfigHostAndPortManager.class).to(ChassisAppConfigHostAndPortManager.class);
	}

	/**
	 * Built once, on first request, from the distro folder and the shared target host service.
	 */
	@Provides
	@Singleton
	IInstallationManager installationManager(ITargetHostService target) {
		// With the default --source the path is ".", a relative path that file operations resolve
		// against the working folder.
		return new InstallationManager(source, target);
	}
}
