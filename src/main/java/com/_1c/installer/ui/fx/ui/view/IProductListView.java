package com._1c.installer.ui.fx.ui.view;

import com._1c.installer.ui.fx.mvp.IView;

/**
 * Scrolling column of section titles and product cards, in the order added.
 */
public interface IProductListView extends IView
{
	void addListTitle(String text);

	void addProductCard(IProductCardView card);
}
