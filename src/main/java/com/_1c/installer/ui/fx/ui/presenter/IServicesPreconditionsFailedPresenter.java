package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.logic.session.install.IComponentServiceValidationFailure;
import com._1c.installer.ui.fx.mvp.IPresenter;
import com._1c.installer.ui.fx.ui.view.IServicesPreconditionsFailedView;

/**
 * Presenter of dialog which show services errors
 */
public interface IServicesPreconditionsFailedPresenter extends IPresenter<IServicesPreconditionsFailedView>
{

	/**
	 * Create error messages based on failure
	 * @param errors errors description
	 */
	void displayErrors(IComponentServiceValidationFailure errors);
}
