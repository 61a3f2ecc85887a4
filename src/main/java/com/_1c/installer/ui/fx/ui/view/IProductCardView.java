package com._1c.installer.ui.fx.ui.view;

import com._1c.installer.ui.fx.mvp.IView;

import java.util.Collection;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import javax.annotation.Nullable;

/**
 * View of a single product card: label, logo, version, an action hyperlink with its context menu,
 * and per-product buttons for components, user, deployment and signature.
 */
public interface IProductCardView extends IView
{
	/**
	 * Set text of the product label
	 *
	 * @param text text
	 */
	void setProductLabelText(String text);

	/**
	 * Set the product logo
	 *
	 * @param image image
	 */
	void setProductLogoImage(Image image);

	/**
	 * Set the copyright text
	 *
	 * @param text text
	 */
	void setCopyrightText(@Nullable String text);

	void hideCopyrightLabel();

	/**
	 * Set text of the product version label
	 *
	 * @param text text
	 */
	void setVersionLabelText(String text);

	/**
	 * Enable selection of the product
	 *
	 * @param value false to deny user to select the product
	 */
	void enableSelection(boolean value);

	/**
	 * Setup a handler for {@code MOUSE_CLICKED} event on the product action hyperlink.
	 *
	 * @param eventHandler handler
	 */
	void setActionStateHyperlinkOnMouseClicked(EventHandler<? super MouseEvent> eventHandler);

	/**
	 * Show context menu with the product actions.
	 */
	void showActionMenu();

	/**
	 * Setup a handler for {@code KEY_PRESSED} event on the product action hyperlink.
	 *
	 * @param eventHandler handler
	 */
	void setActionStateHyperlinkOnKeyPressed(EventHandler<? super KeyEvent> eventHandler);

	/**
	 * Hide context menu with the product actions.
	 */
	void hideActionMenu();

	/**
	 * Show or hide the product action hyperlink.
	 *
	 * @param visible {@code false} to hide the product action hyperlink.
	 */
	void setActionStateVisible(boolean visible);

	/**
	 * Set visible feature for the product {@code selectComponentsButton}.
	 *
	 * @param visible {@code true} to show.
	 */
	void setSelectComponentsButtonVisible(boolean visible);

	/**
	 * Enable or disable product {@code selectComponentsButton}.
	 *
	 * @param enable {@code true} - to enable.
	 */
	void enableSelectComponentsButton(boolean enable);

	/**
	 * Setup a handler for {@code ACTION} event on the button
	 *
	 * @param eventHandler handler
	 */
	void setSelectComponentButtonAction(EventHandler<ActionEvent> eventHandler);

	/**
	 * Set visible property for the {@code manageUserButton}.
	 *
	 * @param visible {@code true} to show.
	 */
	void setManageUserButtonVisible(boolean visible);

	/**
	 * Enable or disable {@code manageUserButton}.
	 *
	 * @param enable {@code true} - to enable.
	 */
	void enableManageUserButton(boolean enable);

	/**
	 * Set a handler for {@code ACTION} event on the {@code manageUserButton}.
	 *
	 * @param eventHandler handler
	 */
	void setManageUserButtonAction(EventHandler<ActionEvent> eventHandler);

    /**
     * Set visible property for the {@code manageDeploymentButton}.
     *
     * @param visible {@code true} to show.
     */
    void setManageDeploymentButtonVisible(boolean visible);

    /**
     * Enable or disable {@code manageDeploymentButton}.
     *
     * @param enable {@code true} - to enable.
     */
    void enableManageDeploymentButton(boolean enable);

    /**
     * Set a handler for {@code ACTION} event on the {@code manageDeploymentButton}.
     *
     * @param eventHandler handler
     */
    void setManageDeploymentButtonAction(EventHandler<ActionEvent> eventHandler);

	/**
	 * Add a CSS style class name for the {@code root}
	 *
	 * @param styleClass CSS style class name
	 */
	void addStyleClass(String styleClass);

	/**
	 * Remove CSS style class names for the {@code root}
	 *
	 * @param styleClasses collection of CSS style class names
	 */
	void removeStyleClasses(List<String> styleClasses);

	/**
	 * Set text of the product action hyperlink
	 *
	 * @param text text
	 */
	void setActionStateText(String text);

	/**
	 * Reset product actions
	 */
	void clearMenu();

	/**
	 * Add to the product context menu an item to perform some product action
	 *
	 * @param name show name
	 * @param onAction handler to perform the action
	 */
	void addMenuItem(String name, Runnable onAction);

	/**
	 * Assign CSS style to the {@code productSignatureButton}.
	 *
	 * @param style style
	 */
	void setProductSignatureButtonStyle(String style);

	/**
	 * Assign tooltip text to the {@code productSignatureButton}.
	 *
	 * @param text text
	 */
	void setProductSignatureButtonTooltipText(String text);

	/**
	 * Handler run when the signature button fires. Pair it with setProductSignatureButtonStyle and
	 * its tooltip so the button's look matches what the handler shows.
	 */
	void setProductSignatureButtonAction(EventHandler<ActionEvent> onAction);

	void setProductSignatureButtonVisible(boolean visible);

	/**
	 * Enable/disable product signature button
	 *
	 * @param enabled {@code true} to enable the button
	 */
	void enableProductSignatureButton(boolean enabled);

	/**
	 * Text for the minimum installer version label. Its visibility is controlled separately by
	 * setMinInstallerVersionLabelVisible.
	 */
	void setMinInstallerVersionLabel(String text);

	void setMinInstallerVersionLabelVisible(boolean visible);

	/**
	 * Shows or hides the bar that marks this card as the focused one.
	 */
	void setProductCardFocusBarVisible(boolean visible);

	/**
	 * Disable the product card view and all its children.
	 */
	void disable();

	/**
	 * Retrieve a collection of all focusable widgets present in the card.
	 *
	 * @return a collection of {@link Node} instances
	 */
	Collection<Node> getFocusableWidgets();

	<T extends Event> void addRootEventHandler(final EventType<T> eventType, final EventHandler<? super T> eventHandler);

	<T extends Event> void removeRootEventHandler(final EventType<T> eventType, final EventHandler<? super T> eventHandler);

	/**
	 * Moves keyboard focus to the action hyperlink, so key handlers set with
	 * setActionStateHyperlinkOnKeyPressed receive the next key press.
	 */
	void requestActionStateHyperlinkFocus();

	/**
	 * True while the action context menu is showing. Lets handlers choose between showActionMenu
	 * and hideActionMenu, so one event can toggle the menu.
	 */
	boolean isActionMenuVisible();
}
