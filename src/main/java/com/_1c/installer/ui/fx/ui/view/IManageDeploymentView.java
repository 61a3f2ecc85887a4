/*
 * Declares the deployment settings screen that a presenter drives. It pushes host, port, title and
 * checkbox values in, and wires back, reset and key handlers. It also reads the same controls back
 * as typed form fields instead of raw JavaFX widgets.
 */
package com._1c.installer.ui.fx.ui.view;

import com._1c.installer.ui.fx.forms.IForm;
import com._1c.installer.ui.fx.forms.IFxCheckBoxField;
import com._1c.installer.ui.fx.forms.IFxTextField;
import com._1c.installer.ui.fx.mvp.IView;
import com.e1c.annotations.Nonnull;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

/**
 * Component provisioning properties screen view.
 */
public interface IManageDeploymentView extends IView {
	void setComponentHostText(String text);

	void setComponentPortText(String text);

	void setBackButtonAction(@Nonnull EventHandler<ActionEvent> action);

	void resetBackButtonAction();

	void enableBackButton(boolean enabled);

	void addKeyPressedAction(EventHandler<? super KeyEvent> eventHandler);

	void removeKeyPressedAction(EventHandler<? super KeyEvent> eventHandler);

	void requestComponentPortTextFocus();

	@Nonnull
	IFxCheckBoxField enableComponentPortAndHostField();

	void setComponentTitle(String text);

	void setDisableServiceCreation(boolean disable);

	IForm form();

	IFxTextField componentPortField();

	IFxTextField componentHostField();

	IFxCheckBoxField componentDisableServiceCreationField();

	void setResetHyperlinkAction(@Nonnull EventHandler<ActionEvent> action);

	/**
	 * Shows or hides the note label attached to the port-and-host checkbox.
	 */
	void setEnableComponentPortAndHostLabelNoteVisible(boolean visible);
}
