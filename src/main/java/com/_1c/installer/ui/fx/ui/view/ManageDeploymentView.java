/*
 * Backs the deployment settings screen loaded from FXML. FXMLLoader injects the @FXML controls,
 * then initialize wraps the port, host, service-creation and port-and-host controls into one
 * SimpleForm. Setters write straight to the controls, and the field getters fetch the typed
 * wrappers back from the form by string key. The form exists only after initialize has run, so
 * form() returns null and the field getters fail before loading completes.
 */
package com._1c.installer.ui.fx.ui.view;

import com._1c.installer.ui.fx.forms.FxCheckBoxField;
import com._1c.installer.ui.fx.forms.FxTextField;
import com._1c.installer.ui.fx.forms.IForm;
import com._1c.installer.ui.fx.forms.IFxCheckBoxField;
import com._1c.installer.ui.fx.forms.IFxTextField;
import com._1c.installer.ui.fx.forms.SimpleForm;
import com.e1c.annotations.Nonnull;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;

public class ManageDeploymentView implements IManageDeploymentView {

	@FXML
	private Button backButton;
	@FXML
	private Hyperlink resetHyperlink;
	@FXML
	Label enableComponentPortAndHostLabelNote;
	@FXML
	CheckBox enableComponentPortAndHostCheckBox;
	@FXML
	Label enableComponentPortAndHostLabel;
	@FXML
	BorderPane manageDeploymentRoot;
	@FXML
	Label componentTitleLabel;
	@FXML
    Label componentPortLabel;
	@FXML
    TextField componentPortText;
	@FXML
    TextField componentHostText;
	@FXML
    Label componentHostLabel;
	@FXML
    CheckBox componentDisableServiceCreationCheckBox;
	@FXML
    Label componentDisableServiceCreationLabel;

    /**
     * Assigned only in initialize; it holds the four field wrappers under the keys the getters
     * below look up.
     */
    private IForm form;

	@FXML
	public void initialize() {
        // The keys given to each builder are the ones form.getField is called with below, so a key
        // must change in both places together.
        form = SimpleForm.builder()
                .field(FxTextField.builder("componentPort")
                		.label(componentPortLabel)
						.textField(componentPortText).build()
				)
                .field(FxTextField.builder("componentHost")
                		.label(componentHostLabel)
                		.textField(componentHostText).build()
                )
                .field(FxCheckBoxField.builder("componentDisableServiceCreation")
                		.checkBox(componentDisableServiceCreationCheckBox)
                		.label(componentDisableServiceCreationLabel).build()
                )
                .field(FxCheckBoxField.builder("enableComponentPortAndHost")
                		.label(enableComponentPortAndHostLabel)
                		.checkBox(enableComponentPortAndHostCheckBox)
                		.build()
                )
                .build();
    }

	@Override
	@Nonnull
	public IForm form() {
		return form;
	}

    @Override
    @Nonnull
    public IFxTextField componentPortField() {
        // The cast relies on componentPort having been built with FxTextField.builder in
        // initialize.
        return (IFxTextField) form.getField("componentPort");
    }

    @Override
    @Nonnull
    public IFxTextField componentHostField() {
        return (IFxTextField) form.getField("componentHost");
    }

    @Override
    @Nonnull
    public IFxCheckBoxField componentDisableServiceCreationField() {
        return (IFxCheckBoxField) form.getField("componentDisableServiceCreation");
    }

    @Override
	@Nonnull
    public IFxCheckBoxField enableComponentPortAndHostField() {
        return (IFxCheckBoxField) form.getField("enableComponentPortAndHost");
    }

    @Override
	public void setComponentTitle(final String text) {
		componentTitleLabel.setText(text);
	}

    @Override
    public void setDisableServiceCreation(boolean disable) {
        // A true argument checks the box, meaning service creation is disabled; the form field
        // wraps this same CheckBox.
        componentDisableServiceCreationCheckBox.setSelected(disable);
    }

    @Override
	public void setComponentHostText(final String text) {
		componentHostText.setText(text);
	}

    @Override
    public void setComponentPortText(final String text) {
        componentPortText.setText(text);
    }

	@Override
	@Nonnull
	public void setBackButtonAction(@Nonnull final EventHandler<ActionEvent> eventHandler) {
		// setOnAction keeps one handler, so each call replaces the previous one;
		// resetBackButtonAction clears it with null.
		backButton.setOnAction(eventHandler);
	}

	@Override
	@Nonnull
	public void resetBackButtonAction() {
		backButton.setOnAction(null);
	}

	@Override
	@Nonnull
	public void enableBackButton(final boolean enabled) {
		// Inverts the flag because JavaFX exposes disable rather than enable: passing false
		// disables the button.
		backButton.setDisable(!enabled);
	}

	@Override
	public void addKeyPressedAction(final EventHandler<? super KeyEvent> eventHandler) {
		// Handlers on the root pane receive key presses that bubble up from any focused child;
		// removal needs the same handler instance that was added.
		manageDeploymentRoot.addEventHandler(KeyEvent.KEY_PRESSED, eventHandler);
	}

	@Override
	public void requestComponentPortTextFocus() {
		componentPortText.requestFocus();
	}

	@Override
	public void removeKeyPressedAction(final EventHandler<? super KeyEvent> eventHandler) {
		manageDeploymentRoot.removeEventHandler(KeyEvent.KEY_PRESSED, eventHandler);
	}

	@Override
	public void setResetHyperlinkAction(@Nonnull final EventHandler<ActionEvent> action) {
		resetHyperlink.setOnAction(action);
	}

	@Override
	public void setEnableComponentPortAndHostLabelNoteVisible(final boolean visible) {
		// setManaged(false) also drops the note from layout, so it takes no space while hidden;
		// setVisible alone would leave a gap.
		enableComponentPortAndHostLabelNote.setManaged(visible);
		enableComponentPortAndHostLabelNote.setVisible(visible);
	}

	@Override
	@Nonnull
	public Node getRoot() {
		return manageDeploymentRoot;
	}
}
