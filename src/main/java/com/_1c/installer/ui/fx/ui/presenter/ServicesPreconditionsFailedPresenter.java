/*
 * Shows the errors from a failed component-service check and lets the user either go back to
 * product selection or confirm stopping the services and continue installing. Button and key
 * handlers are bound on activation and removed on deactivation; the key handler is held in a field
 * so the same instance can be removed. Cancel and Escape both take the back path.
 */
package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.logic.session.install.IComponentServiceValidationFailure;
import com._1c.installer.ui.fx.mvp.AbstractPresenter;
import com._1c.installer.ui.fx.ui.event.user.InstallationConfirmedEvent;
import com._1c.installer.ui.fx.ui.event.user.SelectProductsEvent;
import com._1c.installer.ui.fx.ui.model.InstallerSelectionModel;
import com._1c.installer.ui.fx.ui.view.IServicesPreconditionsFailedView;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import javax.inject.Inject;

public class ServicesPreconditionsFailedPresenter
		extends AbstractPresenter<IServicesPreconditionsFailedView>
		implements IServicesPreconditionsFailedPresenter {

	@Inject
	private InstallerSelectionModel selectionModel;

	private final EventHandler<KeyEvent> keyPressedAction = this::onKeyPressedAction;

	@Override
	public void onActivate() {
		view.setCancelButtonAction(this::onCancelButtonAction);
		view.setConfirmButtonAction(this::onConfirmButtonAction);
		view.addKeyPressedAction(keyPressedAction);
	}

	@Override
	public void onDeactivate() {
		view.resetCancelButtonAction();
		view.resetConfirmButtonAction();
		view.removeKeyPressedAction(keyPressedAction);
	}

	@Override
	public void displayErrors(final IComponentServiceValidationFailure failure) {
		// Each error becomes its own bulleted line; focus then goes to the cancel button rather
		// than confirm.
		failure.getErrors().forEach(text -> view.addErrorText("• " + text));
		view.requestCancelButtonFocus();
	}

	private void onCancelButtonAction(ActionEvent event) {
		back();
	}

	private void onConfirmButtonAction(ActionEvent event) {
		// The confirmation is recorded in the selection model before the installation event is
		// posted.
		selectionModel.confirmTryStopServices();
		postEvent(new InstallationConfirmedEvent());
	}

	private void onKeyPressedAction(KeyEvent event) {
		if (view.getRoot().isDisabled()) {
			// представление заблокировано, нажатия клавиш не обрабатываются
			return;
		}

		if (KeyCode.ESCAPE == event.getCode()) {
			back();
		}
	}

	private void back() {
		// Confirmed warnings are reset before returning, so they must be confirmed again on the
		// next attempt.
		selectionModel.resetConfirmedWarnings();
		postEvent(new SelectProductsEvent());
	}

}
