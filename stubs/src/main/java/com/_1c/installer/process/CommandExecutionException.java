package com._1c.installer.process;

/**
 * Stand-in for the installer process module: a command could not be run.
 */
public class CommandExecutionException extends Exception {
	public CommandExecutionException(String message, Throwable cause) {
		super(message, cause);
	}
}
