/*
 * JavaFX controller for the services screen. Each addErrorText appends one wrapping line to a
 * VBox, and nothing here clears earlier lines, so the lines accumulate. Cancel and Confirm take
 * handlers through set and reset pairs, and handlers added to the root receive key presses from
 * anywhere on the screen.
 */
package com._1c.installer.ui.fx.ui.view;

import com.e1c.annotations.Nonnull;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

/**
 * Screen listing the running services that the operation would stop, with Cancel and Confirm
 * buttons.
 */
public class ServicesPreconditionsFailedView implements IServicesPreconditionsFailedView {

	@FXML
	private BorderPane servicesPreconditionsFailedRoot;
	@FXML
	private VBox errorTextBox;
	@FXML
	private Button cancelButton;
	@FXML
	private Button confirmButton;

	@Override
	public void setCancelButtonAction(final EventHandler<ActionEvent> eventHandler) {
		cancelButton.setOnAction(eventHandler);
	}

	@Override
	public void resetCancelButtonAction() {
		// With the handler cleared, pressing Cancel does nothing until a new one is set.
		cancelButton.setOnAction(null);
	}

	@Override
	public void setConfirmButtonAction(final EventHandler<ActionEvent> eventHandler) {
		confirmButton.setOnAction(eventHandler);
	}

	@Override
	public void resetConfirmButtonAction() {
		confirmButton.setOnAction(null);
	}

	@Override
	public void addErrorText(final String text) {
		Label line = new Label(text);
		// Wrapping keeps a long line within the box's width instead of cutting it off.
		line.setWrapText(true);
		errorTextBox.getChildren().add(line);
	}

	@Override
	public void requestCancelButtonFocus() {
		cancelButton.requestFocus();
	}

	@Override
	public void addKeyPressedAction(final EventHandler<? super KeyEvent> eventHandler) {
		// A handler on the root receives key presses bubbling up from whichever child has focus.
		servicesPreconditionsFailedRoot.addEventHandler(KeyEvent.KEY_PRESSED, eventHandler);
	}

	@Override
	public void removeKeyPressedAction(final EventHandler<? super KeyEvent> eventHandler) {
		// Nothing is removed unless this is the same handler instance that was passed to
		// addKeyPressedAction.
		servicesPreconditionsFailedRoot.removeEventHandler(KeyEvent.KEY_PRESSED, eventHandler);
	}

	@Override
	@Nonnull
	public Node getRoot() {
		return servicesPreconditionsFailedRoot;
	}
}
