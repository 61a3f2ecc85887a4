/*
 * JavaFX controller for the help screen: its three controls are injected from FXML, and the
 * setters put the help text into the text area and attach or clear the Back button's handler.
 */
package com._1c.installer.ui.fx.ui.view;

import com.e1c.annotations.Nonnull;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.layout.BorderPane;

/**
 * Help screen: a read-only text area with the startup syntax and options, and a Back button.
 */
public class HelpView implements IHelpView {

	@FXML
	private BorderPane helpRoot;
	@FXML
	private TextArea helpTextArea;
	@FXML
	private Button backButton;

	@Override
	public void setHelpTextAreaText(final String text) {
		// Replaces the whole text on each call.
		helpTextArea.setText(text);
	}

	@Override
	public void setBackButtonClickedAction(final EventHandler<ActionEvent> eventHandler) {
		backButton.setOnAction(eventHandler);
	}

	@Override
	public void resetBackButtonClickedAction() {
		backButton.setOnAction(null);
	}

	@Override
	@Nonnull
	public Node getRoot() {
		return helpRoot;
	}
}
