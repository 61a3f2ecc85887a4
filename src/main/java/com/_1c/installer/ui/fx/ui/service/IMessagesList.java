/*
 * Localized texts for the desktop actions, read through the Messages instance that
 * LocalizableFactory creates from this interface. Each @DefaultString gives a method's text, and
 * {0} marks where the method's single argument appears.
 */
package com._1c.installer.ui.fx.ui.service;

import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

import java.nio.file.Path;

@Localizable
interface IMessagesList
{
	IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

	@DefaultString("Cannot open link \"{0}\".")
	String cannotOpenLink(String url);

	@DefaultString("Error while starting the browser.")
	String errorWhileStartingBrowser();

	@DefaultString("Error while starting the mail client.")
	String errorWhileStartingMailClient();

	@DefaultString("Error while starting the editor.")
	String errorWhileStartingEditor();

	@DefaultString("File \"{0}\" does not exist.")
	String fileDoesNotExist(Path file);

	@DefaultString("xdg-open is not found.")
	String xdgOpenNotFound();

	@DefaultString("xdg-email is not found.")
	String xdgEmailNotFound();
}
