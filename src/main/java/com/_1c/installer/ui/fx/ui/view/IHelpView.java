package com._1c.installer.ui.fx.ui.view;

import com._1c.installer.ui.fx.mvp.IView;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Screen with the startup syntax and options, and a Back button.
 */
public interface IHelpView extends IView
{
	void setHelpTextAreaText(String text);

	void setBackButtonClickedAction(EventHandler<ActionEvent> eventHandler);

	/**
	 * Clears the handler set by setBackButtonClickedAction, so pressing Back then does nothing.
	 */
	void resetBackButtonClickedAction();
}
