/*
 * Fills the help view with command-line usage text when activated and hooks up its back button.
 * The text is assembled from a localized introduction, the syntax line, and each option name
 * followed by its indented localized description. Clicking back posts HelpViewClosedEvent, and
 * deactivation removes the button action.
 */
package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.ui.fx.mvp.AbstractPresenter;
import com._1c.installer.ui.fx.ui.event.user.HelpViewClosedEvent;
import com._1c.installer.ui.fx.ui.view.IHelpView;

import javafx.event.ActionEvent;

public class HelpPresenter extends AbstractPresenter<IHelpView> implements IHelpPresenter
{
	private static final String SYNTAX = "1ce-installer [--verbose <verbose>] [--source <source>]";
	private static final String INDENT = "    ";

	@Override
	public void onActivate()
	{
		// The action registered here is released again in onDeactivate.
		view.setBackButtonClickedAction(this::onBackButtonClickedAction);
		StringBuilder builder = new StringBuilder();
		builder.append(IMessagesList.Messages.helpMain());
		builder
				.append(System.lineSeparator())
				.append(System.lineSeparator())
				.append(SYNTAX);
		// Each option block is preceded by an extra line separator, which leaves a blank line
		// between blocks.
		builder.append(System.lineSeparator());
		builder
				.append(System.lineSeparator())
				.append("--verbose");
		builder
				.append(System.lineSeparator())
				.append(INDENT)
				.append(IMessagesList.Messages.helpVerboseDescription());
		builder.append(System.lineSeparator());
		builder
				.append(System.lineSeparator())
				.append("--source");
		builder
				.append(System.lineSeparator())
				.append(INDENT)
				.append(IMessagesList.Messages.helpSourceDescription());
		builder.append(System.lineSeparator());
		builder
				.append(System.lineSeparator())
				.append("--javahome");
		builder
				.append(System.lineSeparator())
				.append(INDENT)
				.append(IMessagesList.Messages.helpJavahomeDescription());

		view.setHelpTextAreaText(builder.toString());
	}

	@Override
	public void onDeactivate()
	{
		view.resetBackButtonClickedAction();
	}

	private void onBackButtonClickedAction(ActionEvent event)
	{
		// Posts an event rather than navigating itself, leaving the reaction to whoever handles
		// HelpViewClosedEvent.
		postEvent(new HelpViewClosedEvent());
	}
}
