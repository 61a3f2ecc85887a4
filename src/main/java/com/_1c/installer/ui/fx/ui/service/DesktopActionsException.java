package com._1c.installer.ui.fx.ui.service;

/**
 * A desktop action has failed; the message can be shown to the user.
 */
public class DesktopActionsException extends RuntimeException {
	public DesktopActionsException(String message) {
		super(message);
	}

	public DesktopActionsException(String message, Throwable cause) {
		super(message, cause);
	}
}
