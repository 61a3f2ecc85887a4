package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.ui.fx.mvp.IPresenter;
import com._1c.installer.ui.fx.ui.view.IManageDeploymentView;
import com._1c.packaging.model.shared.ProductKey;

/**
 * Presenter for the view that changes deployment settings of one product's components.
 */
public interface IManageDeploymentPresenter extends IPresenter<IManageDeploymentView>
{
	/**
	 * <p>Настраивает отображение представления для изменения настроек развертывания
	 * компонент указанного продукта.</p>
	 */
	void configureManageDeploymentView(ProductKey productKey);
}
