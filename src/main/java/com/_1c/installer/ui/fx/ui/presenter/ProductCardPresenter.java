/*
 * Drives one product card from the selection model. A prepare method fills the card from a distro
 * or installed product and stores its ProductInfo. For an enabled card it also builds the action
 * menu, whose items change the model and post an event; the card is then redrawn by updateState,
 * which reads the model. onActivate wires the view's hyperlink, key, deployment button and root
 * click handlers, and onDeactivate closes the menu and unwires them. A click anywhere on the card
 * posts a focus event, which every card receives and answers by showing or hiding its focus bar.
 */
package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.model.distro.component.ComponentChassisApp;
import com._1c.installer.model.distro.component.ComponentInfo;
import com._1c.installer.model.distro.product.DistroComponentInfo;
import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.installer.model.installed.InstalledProductInfo;
import com._1c.installer.ui.fx.mvp.AbstractPresenter;
import com._1c.installer.ui.fx.ui.event.user.ComponentsSelectionCompletedEvent;
import com._1c.installer.ui.fx.ui.event.user.ProductFocusedEvent;
import com._1c.installer.ui.fx.ui.event.user.StartManageDeploymentEvent;
import com._1c.installer.ui.fx.ui.model.DataMapper;
import com._1c.installer.ui.fx.ui.model.InstallerSelectionModel;
import com._1c.installer.ui.fx.ui.model.ProductInfo;
import com._1c.installer.ui.fx.ui.view.IProductCardView;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.base.Strings;
import com.google.common.eventbus.Subscribe;

import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import javax.inject.Inject;

/**
 * Presenter of one product card. The action menu changes the product's selection in the model,
 * and the card then shows the model's state.
 */
public class ProductCardPresenter extends AbstractPresenter<IProductCardView> implements IProductCardPresenter {

	@Inject
	private InstallerSelectionModel model;

	/**
	 * Kept in a field so onDeactivate removes the same handler instance that onActivate added.
	 */
	private final EventHandler<MouseEvent> rootMouseClickedHandler = this::onRootMouseClicked;

	/**
	 * Set by prepareCard; updateState, onProductFocused and the handlers read its key, so one of
	 * the prepare methods must run before any of them.
	 */
	private ProductInfo productInfo;

	@Override
	public void onActivate() {
		view.setActionStateHyperlinkOnMouseClicked(this::onActionStateMouseClicked);
		view.setActionStateHyperlinkOnKeyPressed(this::onActionStateKeyPressed);
		view.setManageDeploymentButtonAction(this::onManageDeploymentButtonAction);
		view.addRootEventHandler(MouseEvent.MOUSE_CLICKED, rootMouseClickedHandler);
	}

	@Override
	public void onDeactivate() {
		view.hideActionMenu();
		view.setActionStateHyperlinkOnMouseClicked(null);
		view.setActionStateHyperlinkOnKeyPressed(null);
		view.setManageDeploymentButtonAction(null);
		view.removeRootEventHandler(MouseEvent.MOUSE_CLICKED, rootMouseClickedHandler);
	}

	@Override
	public void prepareEnabledProductCard(DistroProductInfo product) {
		prepareCard(DataMapper.mapProductInfo(product));

		ProductKey key = productInfo.getKey();
		// Clearing first keeps the menu to exactly these two items if the card is prepared again.
		view.clearMenu();
		view.addMenuItem(IMessagesList.Messages.menuItemInstall(), () -> {
			// A fresh set on every selection, since the model keeps the set it is given.
			model.selectProductToInstall(key, product.getAllComponents().stream()
					.map(ComponentInfo::getComponentKey)
					.collect(Collectors.toSet()));
			selectionChanged();
		});
		view.addMenuItem(IMessagesList.Messages.menuItemCancel(), () -> {
			model.unselectProduct(key);
			selectionChanged();
		});

		// Hidden for a product without deployment info; whether the shown button is enabled is
		// left to updateState.
		view.setManageDeploymentButtonVisible(hasDeployment(product));
		updateState();
	}

	@Override
	public void prepareEnabledProductCard(InstalledProductInfo product) {
		prepareCard(DataMapper.mapProductInfo(product));

		ProductKey key = productInfo.getKey();
		view.clearMenu();
		// Uninstall selects the product by key alone; unlike Install, no component set is passed.
		view.addMenuItem(IMessagesList.Messages.menuItemUninstall(), () -> {
			model.selectProductToUninstall(key);
			selectionChanged();
		});
		view.addMenuItem(IMessagesList.Messages.menuItemCancel(), () -> {
			model.unselectProduct(key);
			selectionChanged();
		});
		updateState();
	}

	@Override
	public void prepareDisabledProductCard(DistroProductInfo product) {
		prepareCard(DataMapper.mapProductInfo(product));
		// The reason names the minimum installer version that the distro product requires.
		disableCard(IMessagesList.Messages.minInstallerVersionError(product.getMinInstallerVersion()));
	}

	@Override
	public void prepareDisabledProductCard(InstalledProductInfo product) {
		prepareCard(DataMapper.mapProductInfo(product));
		disableCard(IMessagesList.Messages.cannotUninstallProduct());
	}

	@Override
	public void updateState() {
		ProductKey key = productInfo.getKey();
		String text;
		// The checks run in this order, so a key the model reports in more than one state shows
		// the first match. With none, the neutral action label is shown, which the test reads as
		// "Action..." after Cancel selection.
		if (model.isGoingToInstall(key)) {
			text = IMessagesList.Messages.actionLabelInstall();
		} else if (model.isGoingToUninstall(key)) {
			text = IMessagesList.Messages.actionLabelUninstall();
		} else if (model.isGoingToModify(key)) {
			text = IMessagesList.Messages.actionLabelModify();
		} else {
			text = IMessagesList.Messages.actionLabelAction();
		}
		view.setActionStateText(text);
		// Deployment settings belong to an installation, so they can be edited only while the
		// product is selected to install.
		view.enableManageDeploymentButton(model.isGoingToInstall(key));
	}

	@Subscribe
	public void onProductFocused(ProductFocusedEvent event) {
		// Every card gets the event, and only the card whose key matches the focused product shows
		// its bar, so the bar moves from card to card.
		view.setProductCardFocusBarVisible(productInfo.getKey().equals(event.getProductInfo().getKey()));
	}

	private void prepareCard(ProductInfo info) {
		productInfo = info;
		view.setProductLabelText(info.getName());
		view.setVersionLabelText(info.getVersion());
		if (Strings.isNullOrEmpty(info.getVendor()) || info.getCopyrightPeriod() == null) {
			view.hideCopyrightLabel();
		} else {
			view.setCopyrightText(CopyrightPresentationUtils.createProductCopyrightString(info.getVendor(),
					info.getCopyrightPeriod()));
		}
	}

	private void disableCard(String reason) {
		// A disabled card gets no usable action link and shows its reason in the minimum-version
		// label; disabling the root then greys out every child.
		view.enableSelection(false);
		view.setActionStateVisible(false);
		view.setMinInstallerVersionLabel(reason);
		view.setMinInstallerVersionLabelVisible(true);
		view.disable();
		// Still run, so the action text and the deployment button's enabled state match the model
		// even though the action link is hidden.
		updateState();
	}

	/**
	 * A product has deployment settings when one of its components is a chassis app with deployment
	 * info.
	 */
	private static boolean hasDeployment(DistroProductInfo product) {
		// Returns at the first component that qualifies; an empty component list gives false.
		for (DistroComponentInfo component : product.getAllComponents()) {
			ComponentChassisApp chassisApp = component.getChassisApp();
			if (chassisApp != null && chassisApp.getDeploymentInfo() != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * ProductListPresenter answers this event by calling updateState on this card.
	 */
	private void selectionChanged() {
		postEvent(new ComponentsSelectionCompletedEvent(productInfo.getKey()));
	}

	private void toggleActionMenu() {
		if (view.isActionMenuVisible()) {
			view.hideActionMenu();
		} else {
			view.showActionMenu();
		}
	}

	private void onActionStateMouseClicked(MouseEvent event) {
		toggleActionMenu();
	}

	private void onActionStateKeyPressed(KeyEvent event) {
		if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.SPACE) {
			toggleActionMenu();
			// Consumed so the key press goes no further once it has toggled the menu; other keys
			// pass on untouched.
			event.consume();
		}
	}

	private void onManageDeploymentButtonAction(ActionEvent event) {
		postEvent(new StartManageDeploymentEvent(productInfo.getKey()));
	}

	private void onRootMouseClicked(MouseEvent event) {
		// Registered on the card root, so a click on any child, the action link included, bubbles
		// up here and focuses this card.
		postEvent(new ProductFocusedEvent(productInfo));
	}

}
