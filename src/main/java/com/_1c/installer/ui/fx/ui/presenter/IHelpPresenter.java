package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.ui.fx.mvp.IPresenter;
import com._1c.installer.ui.fx.ui.view.IHelpView;

/**
 * Presenter of the screen with the startup syntax and options.
 */
public interface IHelpPresenter extends IPresenter<IHelpView>
{
}
