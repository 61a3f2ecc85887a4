/*
 * Opens URLs, files and mail links on Linux by running xdg-open and xdg-email and turning their
 * exit codes into DesktopActionsException. URLs are parsed as URI first, so a malformed one fails
 * before any process starts. When the installer was started through pkexec or sudo, xdg-open is
 * wrapped in sudo to run as the real user; xdg-email always runs as the current user. A failure to
 * start either command is reported as that command not being found.
 */
package com._1c.installer.ui.fx.ui.service;

import com._1c.installer.process.CommandExecutionException;
import com._1c.installer.process.CommandExecutor;
import com.google.common.base.Preconditions;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LinuxDesktopActions implements IDesktopActions {

	private static final Logger LOGGER = LoggerFactory.getLogger(LinuxDesktopActions.class);

	/*
	 * xdg-open exit codes
	 */
	private static final int EXIT_CODE_OK = 0;
	private static final int EXIT_CODE_NO_SUCH_FILE = 2;

	@Override
	public void openUrl(String url) throws DesktopActionsException {
		Preconditions.checkArgument(url != null, "url must not be null");

		try {
			openBrowserWithUrl(new URI(url));
		} catch (URISyntaxException e) {
			throw new DesktopActionsException(IMessagesList.Messages.cannotOpenLink(url), e);
		}
	}

	@Override
	public void editFile(Path file) throws DesktopActionsException {
		Preconditions.checkArgument(file != null, "file must not be null");

		openEditorWithFile(file);
	}

	@Override
	public void openEmailClient(URI mailto) throws DesktopActionsException {
		int result = xdgEmail(mailto.toString());

		if (result != EXIT_CODE_OK) {
			throw new DesktopActionsException(IMessagesList.Messages.errorWhileStartingMailClient());
		}
	}

	private void openBrowserWithUrl(URI url) throws DesktopActionsException {
		int result = xdgOpen(url.toString());

		if (result != EXIT_CODE_OK) {
			throw new DesktopActionsException(IMessagesList.Messages.errorWhileStartingBrowser());
		}
	}

	private void openEditorWithFile(Path file) throws DesktopActionsException {
		int result = xdgOpen(file.toAbsolutePath().toString());
		// Exit code 2 is reported as a missing file, with its absolute path; any other non-zero
		// code is reported as a generic editor start failure.
		if (result == EXIT_CODE_NO_SUCH_FILE) {
			throw new DesktopActionsException(IMessagesList.Messages.fileDoesNotExist(file.toAbsolutePath()));
		} else if (result != EXIT_CODE_OK) {
			throw new DesktopActionsException(IMessagesList.Messages.errorWhileStartingEditor());
		}
	}

	/**
	 * With SUDO_UID set to 1000 this builds sudo -u #1000 --preserve-env=DISPLAY,XAUTHORITY -H
	 * xdg-open <arg>. The # prefix makes sudo read the value as a numeric uid, and keeping DISPLAY
	 * and XAUTHORITY lets the opened program reach the user's graphical session.
	 */
	private int xdgOpen(String argument) {
		List<String> commandWithArgs = new ArrayList<>();
		String uid = determineRealUid();
		if (uid != null) {
			LOGGER.debug("Constructing command to execute xdg-open as user with uid {}", uid);
			commandWithArgs.add("sudo");
			commandWithArgs.add("-u");
			commandWithArgs.add("#" + uid);
			commandWithArgs.add("--preserve-env=DISPLAY,XAUTHORITY");
			commandWithArgs.add("-H");
		}
		commandWithArgs.add("xdg-open");
		commandWithArgs.add(argument);
		CommandExecutor commandExecutor = new CommandExecutor(commandWithArgs);
		try {
			commandExecutor.exec();
		} catch (CommandExecutionException e) {
			// No throws clause is declared here, so DesktopActionsException is unchecked; the exit
			// code is read only after exec returns normally.
			throw new DesktopActionsException(IMessagesList.Messages.xdgOpenNotFound(), e);
		}

		return commandExecutor.getCode();
	}

	private int xdgEmail(String argument) {
		CommandExecutor commandExecutor = new CommandExecutor(new String[] { "xdg-email", argument });

		try {
			commandExecutor.exec();
		} catch (CommandExecutionException e) {
			throw new DesktopActionsException(IMessagesList.Messages.xdgEmailNotFound(), e);
		}

		return commandExecutor.getCode();
	}

	@Nullable
	private String determineRealUid() {
		// PKEXEC_UID wins over SUDO_UID when both are set; a null result means neither is set, and
		// xdg-open then runs without sudo.
		String pkexecUid = System.getenv("PKEXEC_UID");
		LOGGER.trace("Environment variable PKEXEC_UID value is \"{}\"", pkexecUid);
		String sudoUid = System.getenv("SUDO_UID");
		LOGGER.trace("Environment variable SUDO_UID value is \"{}\"", sudoUid);
		return pkexecUid != null ? pkexecUid : sudoUid;
	}
}
