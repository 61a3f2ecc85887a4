/*
 * JavaFX controller for one product card, with its controls injected from FXML by field name. The
 * presenter drives it only through setters for texts, visibility, enabled state and handlers.
 * Showing and hiding go through setShown, which also takes the node out of layout; the focus bar
 * is the exception and only toggles visibility. The action menu is a ContextMenu built in code,
 * filled by clearMenu and addMenuItem, and anchored under the action hyperlink.
 */
package com._1c.installer.ui.fx.ui.view;

import com.e1c.annotations.Nonnull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.fxml.FXML;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import javax.annotation.Nullable;

/**
 * One product card: name, version, copyright, the action hyperlink with its menu, and the
 * per-product buttons. The logo and the components, user and signature buttons stay hidden until
 * something sets them up.
 */
public class ProductCardView implements IProductCardView {

	@FXML
	private HBox productCardRoot;
	@FXML
	private Region productCardFocusBar;
	@FXML
	private ImageView productLogo;
	@FXML
	private Label productLabel;
	@FXML
	private Label versionLabel;
	@FXML
	private Label copyrightLabel;
	@FXML
	private Label minInstallerVersionLabel;
	@FXML
	private Hyperlink actionStateHyperlink;
	@FXML
	private Button selectComponentsButton;
	@FXML
	private Button manageUserButton;
	@FXML
	private Button manageDeploymentButton;
	@FXML
	private Button productSignatureButton;

	/**
	 * Not part of the FXML; it is created with the view and reused, so its items stay until
	 * clearMenu.
	 */
	private final ContextMenu actionMenu = new ContextMenu();

	@Override
	public void setProductLabelText(final String text) {
		productLabel.setText(text);
	}

	@Override
	public void setProductLogoImage(final Image image) {
		productLogo.setImage(image);
		// A null image hides the logo and frees its space; a non-null image shows it.
		setShown(productLogo, image != null);
	}

	@Override
	public void setCopyrightText(@Nullable final String text) {
		copyrightLabel.setText(text);
	}

	@Override
	public void hideCopyrightLabel() {
		setShown(copyrightLabel, false);
	}

	@Override
	public void setVersionLabelText(final String text) {
		versionLabel.setText(text);
	}

	@Override
	public void enableSelection(final boolean value) {
		// Only the action hyperlink is disabled; the card's buttons keep their own enabled state.
		actionStateHyperlink.setDisable(!value);
	}

	@Override
	public void setActionStateHyperlinkOnMouseClicked(final EventHandler<? super MouseEvent> eventHandler) {
		actionStateHyperlink.setOnMouseClicked(eventHandler);
	}

	@Override
	public void showActionMenu() {
		// Opens directly below the hyperlink with no offset; the presenter opens it only when
		// isActionMenuVisible reports it closed.
		actionMenu.show(actionStateHyperlink, Side.BOTTOM, 0, 0);
	}

	@Override
	public void setActionStateHyperlinkOnKeyPressed(final EventHandler<? super KeyEvent> eventHandler) {
		actionStateHyperlink.setOnKeyPressed(eventHandler);
	}

	@Override
	public void hideActionMenu() {
		actionMenu.hide();
	}

	@Override
	public void setActionStateVisible(final boolean visible) {
		// The hyperlink is hidden rather than disabled, so it also leaves the layout.
		setShown(actionStateHyperlink, visible);
	}

	@Override
	public void setSelectComponentsButtonVisible(final boolean visible) {
		setShown(selectComponentsButton, visible);
	}

	@Override
	public void enableSelectComponentsButton(final boolean enable) {
		selectComponentsButton.setDisable(!enable);
	}

	@Override
	public void setSelectComponentButtonAction(final EventHandler<ActionEvent> eventHandler) {
		selectComponentsButton.setOnAction(eventHandler);
	}

	@Override
	public void setManageUserButtonVisible(final boolean visible) {
		setShown(manageUserButton, visible);
	}

	@Override
	public void enableManageUserButton(final boolean enable) {
		manageUserButton.setDisable(!enable);
	}

	@Override
	public void setManageUserButtonAction(final EventHandler<ActionEvent> eventHandler) {
		manageUserButton.setOnAction(eventHandler);
	}

	@Override
	public void setManageDeploymentButtonVisible(final boolean visible) {
		setShown(manageDeploymentButton, visible);
	}

	@Override
	public void enableManageDeploymentButton(final boolean enable) {
		manageDeploymentButton.setDisable(!enable);
	}

	@Override
	public void setManageDeploymentButtonAction(final EventHandler<ActionEvent> eventHandler) {
		manageDeploymentButton.setOnAction(eventHandler);
	}

	@Override
	public void addStyleClass(final String styleClass) {
		// The style class list accepts duplicates, so adding a class twice stores it twice.
		productCardRoot.getStyleClass().add(styleClass);
	}

	@Override
	public void removeStyleClasses(final List<String> styleClasses) {
		// removeAll drops every occurrence of each given class, so any duplicates added by
		// addStyleClass all go.
		productCardRoot.getStyleClass().removeAll(styleClasses);
	}

	@Override
	public void setActionStateText(final String text) {
		actionStateHyperlink.setText(text);
	}

	@Override
	public void clearMenu() {
		actionMenu.getItems().clear();
	}

	@Override
	public void addMenuItem(final String name, final Runnable onAction) {
		MenuItem item = new MenuItem(name);
		// The menu event is dropped because the Runnable takes no argument.
		item.setOnAction(event -> onAction.run());
		actionMenu.getItems().add(item);
	}

	@Override
	public void setProductSignatureButtonStyle(final String style) {
		productSignatureButton.setStyle(style);
	}

	@Override
	public void setProductSignatureButtonTooltipText(final String text) {
		// Each call creates a new Tooltip that replaces the previous one.
		productSignatureButton.setTooltip(new Tooltip(text));
	}

	@Override
	public void setProductSignatureButtonAction(final EventHandler<ActionEvent> onAction) {
		productSignatureButton.setOnAction(onAction);
	}

	@Override
	public void setProductSignatureButtonVisible(final boolean visible) {
		setShown(productSignatureButton, visible);
	}

	@Override
	public void enableProductSignatureButton(final boolean enabled) {
		productSignatureButton.setDisable(!enabled);
	}

	@Override
	public void setMinInstallerVersionLabel(final String text) {
		minInstallerVersionLabel.setText(text);
	}

	@Override
	public void setMinInstallerVersionLabelVisible(final boolean visible) {
		setShown(minInstallerVersionLabel, visible);
	}

	@Override
	public void setProductCardFocusBarVisible(final boolean visible) {
		// The bar stays managed, so showing it does not shift the card's content.
		productCardFocusBar.setVisible(visible);
	}

	@Override
	public void disable() {
		// The disabled state is inherited by every node inside the card, so the hyperlink and
		// buttons stop responding whatever their own flags say.
		productCardRoot.setDisable(true);
	}

	@Override
	public Collection<Node> getFocusableWidgets() {
		// The action hyperlink always comes first, whatever its visibility. The four buttons
		// follow in a fixed order, each only when its own visible flag is set; Node.isVisible does
		// not look at the parents.
		List<Node> widgets = new ArrayList<>();
		widgets.add(actionStateHyperlink);
		Stream.of(selectComponentsButton, manageUserButton, manageDeploymentButton, productSignatureButton)
				.filter(Node::isVisible)
				.forEachOrdered(widgets::add);
		return widgets;
	}

	@Override
	public <T extends Event> void addRootEventHandler(final EventType<T> eventType,
			final EventHandler<? super T> eventHandler) {
		productCardRoot.addEventHandler(eventType, eventHandler);
	}

	@Override
	public <T extends Event> void removeRootEventHandler(final EventType<T> eventType,
			final EventHandler<? super T> eventHandler) {
		// Must be given the same instance passed to addRootEventHandler, or nothing is removed.
		productCardRoot.removeEventHandler(eventType, eventHandler);
	}

	@Override
	public void requestActionStateHyperlinkFocus() {
		actionStateHyperlink.requestFocus();
	}

	@Override
	public boolean isActionMenuVisible() {
		// Reports whether the menu window is showing, which is what the presenter's toggle checks.
		return actionMenu.isShowing();
	}

	@Override
	@Nonnull
	public Node getRoot() {
		return productCardRoot;
	}

	/**
	 * Hidden nodes are also left out of layout, so they leave no empty gap.
	 */
	private static void setShown(final Node node, final boolean shown) {
		node.setVisible(shown);
		node.setManaged(shown);
	}
}
