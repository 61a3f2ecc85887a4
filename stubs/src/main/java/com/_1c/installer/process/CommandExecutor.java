package com._1c.installer.process;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the installer process module: runs a command with this process's input and output
 * to its end and keeps its exit code.
 */
public class CommandExecutor {
	private final List<String> command;
	private int code;

	public CommandExecutor(List<String> command) {
		this.command = List.copyOf(command);
	}

	public CommandExecutor(String[] command) {
		this(List.of(command));
	}

	/**
	 * @throws CommandExecutionException when the command cannot be started or the wait for it is
	 * interrupted
	 */
	public void exec() throws CommandExecutionException {
		try {
			code = new ProcessBuilder(command).inheritIO().start().waitFor();
		} catch (IOException e) {
			throw new CommandExecutionException("Cannot start " + command, e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new CommandExecutionException("Interrupted while running " + command, e);
		}
	}

	public int getCode() {
		return code;
	}
}
