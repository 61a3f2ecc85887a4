/*
 * Drives the form where a user sets the host, port and service creation for one chassis-app
 * component of a product selected for installation. configureManageDeploymentView picks that
 * component and fills the view from the ProductDeploymentsFormData held in
 * InstallerSelectionModel. Listeners, attached once, then copy each user edit back into that form
 * data. Port validity gates both the Back button and Escape, and form validity is broadcast as
 * DeploymentValidateEvent. Leaving the form posts DeploymentManagementCompletedEvent. onActivate
 * adds the key handler and onDeactivate removes it, so the two calls come in pairs.
 */
package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.chassis.app.support.IChassisAppInstanceManager;
import com._1c.installer.logic.session.IInstallationManager;
import com._1c.installer.model.distro.product.DistroComponentInfo;
import com._1c.installer.model.distro.product.DistroProductInfo;
import com._1c.installer.ui.fx.mvp.AbstractPresenter;
import com._1c.installer.ui.fx.ui.event.user.DeploymentManagementCompletedEvent;
import com._1c.installer.ui.fx.ui.event.user.DeploymentValidateEvent;
import com._1c.installer.ui.fx.ui.model.InstallerSelectionModel;
import com._1c.installer.ui.fx.ui.model.ProductDeploymentsFormData;
import com._1c.installer.ui.fx.ui.view.IManageDeploymentView;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.base.Preconditions;
import com.google.inject.Inject;

import java.util.Set;

import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class ManageDeploymentPresenter extends AbstractPresenter<IManageDeploymentView> implements
		IManageDeploymentPresenter
{
	@Inject
	private IInstallationManager manager;

	@Inject
	private InstallerSelectionModel model;

	@Inject
	private DeploymentDataValidators validators;

	@Inject
	private IChassisAppInstanceManager instanceManager;

	/**
	 * This mirrors the latest port validity, so the Escape handler follows the same rule as the
	 * Back button. It starts true, so Escape works before any validity change arrives.
	 */
	private boolean backButtonEnabled = true;
	/**
	 * This is replaced from the model on every refresh. It stays null until
	 * configureManageDeploymentView runs, so a reset before that call would fail.
	 */
	private ProductDeploymentsFormData formData;
	/**
	 * The handler is kept in a field so onDeactivate removes the same instance that onActivate
	 * added. A new method reference would be a different object and would stay registered.
	 */
	private final EventHandler<KeyEvent> keyPressedHandler = this::onKeyPressedAction;

	private ProductKey productKey;

	private DistroComponentInfo component;

	/**
	 * Only onFormValidityChanged writes this field, and it posts the value in the same step.
	 */
	private boolean formValid;

	/**
	 * This guards bindToForm, so configuring the view again does not add a second set of
	 * validators and listeners.
	 */
	private boolean boundToForm;

	@Override
	public void onActivate()
	{
		view.setBackButtonAction( this::onBackButtonAction );
		view.setResetHyperlinkAction( this::onResetHyperlinkAction );
		view.addKeyPressedAction( keyPressedHandler );

		updateViewDeffered( IManageDeploymentView::requestComponentPortTextFocus );
	}

	@Override
	public void configureManageDeploymentView( final ProductKey productKey )
	{
		// A null key fails with IllegalArgumentException before any state changes.
		Preconditions.checkArgument( productKey != null, "productKey must not be null" );
		this.productKey = productKey;

		DistroProductInfo productInfo = manager.currentSession().distro().getProduct( productKey );
		Set<ComponentKey> selectedToInstallComponents = model
				.getSelectedToInstallComponents( productKey )
				.orElse( null );

		// A product with no selection in the model is a state error, raised as
		// IllegalStateException with the key in its message.
		Preconditions.checkState( selectedToInstallComponents != null,
				"model does not contain selected to install components for product key %s", productKey );

		// The chosen component is kept because every later listener callback keys its write to
		// formData by this component's ComponentKey.
		component = findChassisAppComponent( productKey, productInfo, selectedToInstallComponents );
		view.setComponentTitle( component.getDisplayName() );

		// On the first call the view is filled before listeners are attached, so loading initial
		// values does not write them back into formData.
		updateViewFromFormData();
		// Listeners are added once. They read the current formData and component, so a later call
		// keeps them.
		if ( !boundToForm )
		{
			bindToForm();
			boundToForm = true;
		}
	}

	private void onResetHyperlinkAction( final ActionEvent actionEvent )
	{
		formData.resetForm();
		updateViewFromFormData();
	}

	@Override
	public void onDeactivate()
	{
		view.removeKeyPressedAction( keyPressedHandler );
	}

	/**
	 * Maps each selected key to its distro component and returns the first one that has a chassis
	 * app. If several qualify, the winner follows the set's iteration order. If none qualify, an
	 * IllegalStateException is thrown.
	 */
	private DistroComponentInfo findChassisAppComponent(
			final ProductKey productKey, final DistroProductInfo productInfo,
			final Set<ComponentKey> selectedToInstallComponents )
	{
		return selectedToInstallComponents.stream()
				.map( productInfo::getComponent )
				.filter( c -> c.getChassisApp() != null )
				.findFirst()
				.orElseThrow( () -> new IllegalStateException(
						"model does not contain selected to install chassis components for product key "
								+ productKey ) );
	}

	private void updateViewFromFormData()
	{
		// The form data is re-read from the model on each refresh, so the view shows current
		// values, including right after resetForm.
		formData = model.getProductDeploymentsFormData();

		// prevent editing properties for component if instance exists
		final boolean editable = !formData.isInstanceExistsFor( component.getComponentKey() );
		// Port, host and the custom-parameters toggle are hidden together, and the note label set
		// at the end shows in exactly the opposite case.
		view.componentPortField().setVisible( editable );
		view.componentHostField().setVisible( editable );
		view.enableComponentPortAndHostField().setVisible( editable );

		view.enableComponentPortAndHostField().setValue( formData.useCustomParameters() );
		view.componentHostField().setValue( formData.getHost( component.getComponentKey() ) );
		// Host and port stay disabled unless custom parameters are on.
		view.componentHostField().setEnabled( formData.useCustomParameters() );
		// The port is shown as text, for example 8080 becomes "8080", and onPortChanged parses it
		// back.
		view.componentPortField().setValue( formData.getPort( component.getComponentKey() ).toString() );
		view.componentPortField().setEnabled( formData.useCustomParameters() );
		view.componentDisableServiceCreationField()
				.setValue( formData.isServiceCreationDisabledForComponent( component.getComponentKey() ) );

		view.setEnableComponentPortAndHostLabelNoteVisible( formData
				.isInstanceExistsFor( component.getComponentKey() ) );
	}

	private void bindToForm()
	{
		view.form().validProperty().addListener( this::onFormValidityChanged );
		view.componentPortField().addValidator( validators::validatePortNotEmpty );
		view.componentPortField().addValidator( validators::validatePortIsNumber );
		// Only port validity reaches onPortValidityChanged, so host validity never gates the Back
		// button or Escape here.
		view.componentPortField().validProperty().addListener( this::onPortValidityChanged );
		view.componentPortField().valueProperty().addListener( this::onPortChanged );

		view.componentHostField().valueProperty().addListener( this::onHostChanged );
		view.componentHostField().addValidator( validators::validateHostNotEmpty );
		view.componentHostField().addValidator( validators::validateHostCorrectnessFormat );

		view.componentDisableServiceCreationField().valueProperty().addListener( this::onDisableServiceCreationChanged );
		view.enableComponentPortAndHostField().valueProperty()
			.addListener( this::onEnableComponentPortAndHostChanged );
	}

	private void onEnableComponentPortAndHostChanged(
			final ObservableValue<? extends Boolean> o, final boolean oldValue, final boolean value )
	{
		// Turning custom parameters off also resets the custom values. The refresh then shows
		// those values and disables the fields.
		formData.setUseCustomParameters( value );
		if ( !value )
		{
			formData.resetCustomProperties();
		}
		updateViewFromFormData();
	}

	private void onPortValidityChanged(
			final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean valid )
	{
		// Port validity alone decides whether Back and Escape may leave the form.
		backButtonEnabled = valid;
		view.enableBackButton( valid );
	}

	private void onHostChanged( final ObservableValue<? extends String> observable, final String oldValue,
								final String host )
	{
		formData.setHost( component.getComponentKey(), host );
	}

	private void onPortChanged( final ObservableValue<? extends String> observable, final String oldValue,
								final String port )
	{
		// Text that does not parse is skipped and formData keeps the last parsed port: typing 80a
		// after 80 leaves 80. A parsable number such as 70000 still reaches setPort, and only the
		// validators flag it.
		try
		{
			formData.setPort( component.getComponentKey(), Integer.parseInt( port ) );
		}
		catch ( NumberFormatException ignored )
		{
		}
	}

	private void onDisableServiceCreationChanged( final ObservableValue<? extends Boolean> o,
												  final boolean oldValue, final boolean value )
	{
		formData.setServiceCreationDisabledForComponent( component.getComponentKey(), value );
	}

	private void onFormValidityChanged( final ObservableValue<? extends Boolean> observable, final boolean oldValue,
										final boolean valid )
	{
		formValid = valid;
		// Every change is posted, both to true and to false.
		postEvent( new DeploymentValidateEvent( formValid ) );
	}

	private void onBackButtonAction( final ActionEvent actionEvent )
	{
		// Back does not check form validity itself, because the button is disabled while the port
		// is invalid.
		postEvent( new DeploymentManagementCompletedEvent( productKey ) );
	}

	private void onKeyPressedAction( final KeyEvent keyEvent )
	{
		// Keys are ignored while the view's root is disabled.
		if ( view.getRoot().isDisabled() )
		{
			return;
		}

		// Escape leaves the form just as Back does and follows the same port-validity gate.
		if ( KeyCode.ESCAPE == keyEvent.getCode() && backButtonEnabled )
		{
			postEvent( new DeploymentManagementCompletedEvent( productKey ) );
		}
	}
}
