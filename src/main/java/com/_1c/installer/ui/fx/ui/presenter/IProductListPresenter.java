package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.ui.fx.mvp.IPresenter;
import com._1c.installer.ui.fx.ui.view.IProductListView;

/**
 * Presenter of the list of product cards, in sections by what can be done with the products.
 */
public interface IProductListPresenter extends IPresenter<IProductListView>
{
}
