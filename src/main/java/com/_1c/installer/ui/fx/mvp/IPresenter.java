package com._1c.installer.ui.fx.mvp;

/**
 * Presenter of the MVP pair: drives its view while it is active.
 */
public interface IPresenter<V extends IView> {
	/**
	 * Starts receiving events and sets up the view.
	 */
	void activate();

	/**
	 * Releases the view and stops receiving events.
	 */
	void deactivate();

	V getView();
}
