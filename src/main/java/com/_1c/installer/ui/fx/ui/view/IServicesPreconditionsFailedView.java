package com._1c.installer.ui.fx.ui.view;

import com._1c.installer.ui.fx.mvp.IView;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

/**
 * Screen listing the running services that block the operation, with confirm and cancel buttons.
 */
public interface IServicesPreconditionsFailedView extends IView
{
	/**
	 * Setup a handler for {@code ACTION} event on the button
	 *
	 * @param eventHandler handler
	 */
	void setCancelButtonAction(EventHandler<ActionEvent> eventHandler);

	/**
	 * Removes the cancel handler so the button no longer acts.
	 */
	void resetCancelButtonAction();

	/**
	 * Setup a handler for {@code ACTION} event on the button
	 *
	 * @param eventHandler handler
	 */
	void setConfirmButtonAction(EventHandler<ActionEvent> eventHandler);

	/**
	 * Removes the confirm handler so the button no longer acts.
	 */
	void resetConfirmButtonAction();

	/**
	 * Add a line to the text
	 *
	 * @param text text
	 */
	void addErrorText(String text);

	/**
	 * Set focus to the cancel button
	 */
	void requestCancelButtonFocus();

	void addKeyPressedAction(EventHandler<? super KeyEvent> eventHandler);

	/**
	 * Pass the same handler instance that was added, otherwise nothing is removed.
	 */
	void removeKeyPressedAction(EventHandler<? super KeyEvent> eventHandler);
}
