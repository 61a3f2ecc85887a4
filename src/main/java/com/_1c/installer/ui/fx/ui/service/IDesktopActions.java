package com._1c.installer.ui.fx.ui.service;

import java.net.URI;
import java.nio.file.Path;

/**
 * Actions handed to the desktop's own programs: the browser, the editor of a file and the mail
 * client.
 */
public interface IDesktopActions {
	void openUrl(String url) throws DesktopActionsException;

	void editFile(Path file) throws DesktopActionsException;

	void openEmailClient(URI mailto) throws DesktopActionsException;
}
