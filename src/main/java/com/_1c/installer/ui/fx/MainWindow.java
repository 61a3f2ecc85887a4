/*
 * Builds the window's content once and then switches screens. start must run first: it fills the
 * shared selection model from the current session, registers this object on the event bus and
 * activates the product list, which is created once and kept for the whole run. Other screens come
 * fresh from their providers each time they are shown, and the one held in the screen field is
 * deactivated before another replaces it. The Install button either starts the session's
 * installation or, when the target's service check fails, shows the failure screen instead.
 */
package com._1c.installer.ui.fx;

import com._1c.installer.chassis.app.support.IChassisAppConfigHostAndPortManager;
import com._1c.installer.chassis.app.support.IChassisAppInstanceManager;
import com._1c.installer.logic.session.IInstallationManager;
import com._1c.installer.logic.session.IInstallationSession;
import com._1c.installer.logic.session.install.IComponentServiceValidationFailure;
import com._1c.installer.logic.session.install.InstallationActionRequest;
import com._1c.installer.model.installed.InstalledComponentInfo;
import com._1c.installer.model.installed.InstalledProductInfo;
import com._1c.installer.ui.fx.mvp.IPresenter;
import com._1c.installer.ui.fx.ui.event.system.SessionStartedEvent;
import com._1c.installer.ui.fx.ui.event.user.DeploymentManagementCompletedEvent;
import com._1c.installer.ui.fx.ui.event.user.DeploymentValidateEvent;
import com._1c.installer.ui.fx.ui.event.user.HelpViewClosedEvent;
import com._1c.installer.ui.fx.ui.event.user.InstallationConfirmedEvent;
import com._1c.installer.ui.fx.ui.event.user.SelectProductsEvent;
import com._1c.installer.ui.fx.ui.event.user.StartManageDeploymentEvent;
import com._1c.installer.ui.fx.ui.model.InstallerSelectionModel;
import com._1c.installer.ui.fx.ui.presenter.IHelpPresenter;
import com._1c.installer.ui.fx.ui.presenter.IManageDeploymentPresenter;
import com._1c.installer.ui.fx.ui.presenter.IProductListPresenter;
import com._1c.installer.ui.fx.ui.presenter.IServicesPreconditionsFailedPresenter;
import com._1c.installer.ui.fx.ui.view.IMessagesList;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The main window's content: the main menu, the current screen and the Install button. It starts
 * the session's product list and moves between the screens on the events of the bus.
 */
public class MainWindow {
	@Inject
	private EventBus eventBus;

	@Inject
	private InstallerSelectionModel model;

	@Inject
	private IInstallationManager manager;

	@Inject
	private IChassisAppInstanceManager instanceManager;

	@Inject
	private IChassisAppConfigHostAndPortManager hostAndPortManager;

	@Inject
	private Provider<IProductListPresenter> productListPresenterProvider;

	@Inject
	private Provider<IManageDeploymentPresenter> manageDeploymentPresenterProvider;

	@Inject
	private Provider<IServicesPreconditionsFailedPresenter> servicesPreconditionsFailedPresenterProvider;

	@Inject
	private Provider<IHelpPresenter> helpPresenterProvider;

	/**
	 * The node returned by start; only its center changes when screens switch.
	 */
	private final BorderPane root = new BorderPane();
	private final Button installButton = new Button(IMessagesList.Messages.installButton());
	/**
	 * Null until start runs; it is activated there and not deactivated anywhere in this class, so
	 * it keeps receiving events while another screen is shown.
	 */
	private IProductListPresenter productList;
	/**
	 * The screen shown instead of the product list, if any.
	 */
	@Nullable
	private IPresenter<?> screen;

	/**
	 * Reads the session into the selection model, shows the product list and posts
	 * {@link SessionStartedEvent}.
	 */
	public Parent start() {
		IInstallationSession session = manager.currentSession();
		List<InstalledProductInfo> installed = session.target().getInstalledProducts();
		// Maps each installed product key to its installed components, in the order of the
		// installed list; a repeated key keeps the components read last.
		Map<ProductKey, List<InstalledComponentInfo>> installedComponents = new LinkedHashMap<>();
		installed.forEach(p -> installedComponents.put(p.getKey(), session.target().getInstalledComponents(p.getKey())));
		// The first list is the distro's products whose key is not installed; for example, a
		// distro of A and B with A installed gives [B]. The full distro list is passed as well.
		model.initializeProductsList(
				session.distro().getProducts().stream()
						.filter(p -> !installedComponents.containsKey(p.getProductKey()))
						.collect(Collectors.toList()),
				installed,
				installedComponents,
				session.distro().getProducts());
		model.initializeProductsDeployment(instanceManager, hostAndPortManager);

		MenuItem help = new MenuItem(IMessagesList.Messages.mainMenuHelp());
		help.setOnAction(event -> showScreen(helpPresenterProvider.get()));
		MenuItem exit = new MenuItem(IMessagesList.Messages.mainMenuExit());
		exit.setOnAction(event -> Platform.exit());
		MenuButton menu = new MenuButton("\u2630", null, help, exit);
		menu.setTooltip(new Tooltip(IMessagesList.Messages.mainMenuTip()));
		root.setTop(menu);

		installButton.setMnemonicParsing(true);
		installButton.setOnAction(event -> install());
		HBox buttons = new HBox(installButton);
		buttons.setAlignment(Pos.CENTER_RIGHT);
		buttons.setPadding(new Insets(8));
		root.setBottom(buttons);

		// Registered before the product list is activated and SessionStartedEvent is posted; the
		// bus calls subscribers on the posting thread, so the list presenter, active by then, gets
		// that event before post returns.
		eventBus.register(this);
		productList = productListPresenterProvider.get();
		productList.activate();
		showProductList();
		eventBus.post(new SessionStartedEvent());
		return root;
	}

	private void install() {
		// Without changes in the model the click does nothing.
		if (!model.hasChanges()) {
			return;
		}
		InstallationActionRequest request = model.toInstallationRequest();
		Optional<IComponentServiceValidationFailure> failure = manager.currentSession().target().validateServices(request);
		// The failure screen appears only if the check failed and the request does not ask to stop
		// services; a failure with stopping requested still goes on to install.
		if (failure.isPresent() && !request.isTryStopServices()) {
			IServicesPreconditionsFailedPresenter presenter = servicesPreconditionsFailedPresenterProvider.get();
			// Activated first, so its view is set up before the errors are passed to it.
			showScreen(presenter);
			presenter.displayErrors(failure.get());
		} else {
			manager.currentSession().install(request);
		}
	}

	@Subscribe
	public void onStartManageDeployment(StartManageDeploymentEvent event) {
		IManageDeploymentPresenter presenter = manageDeploymentPresenterProvider.get();
		showScreen(presenter);
		// Configured after showScreen has activated it; Install stays enabled here until a
		// DeploymentValidateEvent says otherwise.
		presenter.configureManageDeploymentView(event.getProductKey());
	}

	@Subscribe
	public void onDeploymentValidate(DeploymentValidateEvent event) {
		// An invalid deployment form, valid false, disables Install.
		installButton.setDisable(!event.isValid());
	}

	@Subscribe
	public void onDeploymentManagementCompleted(DeploymentManagementCompletedEvent event) {
		showProductList();
	}

	@Subscribe
	public void onHelpViewClosed(HelpViewClosedEvent event) {
		showProductList();
	}

	@Subscribe
	public void onInstallationConfirmed(InstallationConfirmedEvent event) {
		// A new request is built from the model at this point, and the services are not checked
		// again.
		manager.currentSession().install(model.toInstallationRequest());
		showProductList();
	}

	@Subscribe
	public void onSelectProducts(SelectProductsEvent event) {
		showProductList();
	}

	/**
	 * Activates the screen and shows it in place of the product list. Install stays only on the
	 * deployment screen.
	 */
	private void showScreen(IPresenter<?> presenter) {
		// Deactivating the old screen first unregisters it from the bus, so at most one screen
		// besides the product list receives events.
		closeScreen();
		screen = presenter;
		presenter.activate();
		root.setCenter(presenter.getView().getRoot());
		installButton.setDisable(!(presenter instanceof IManageDeploymentPresenter));
	}

	private void showProductList() {
		closeScreen();
		root.setCenter(productList.getView().getRoot());
		// Re-enables Install even if the last DeploymentValidateEvent disabled it.
		installButton.setDisable(false);
	}

	private void closeScreen() {
		if (screen != null) {
			screen.deactivate();
			// Cleared so that a second call does not deactivate the same presenter twice.
			screen = null;
		}
	}
}
