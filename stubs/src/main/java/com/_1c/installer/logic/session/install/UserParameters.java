package com._1c.installer.logic.session.install;

/**
 * Stand-in for the installer logic module: a user by name, and whether it exists already or is to
 * be created.
 */
public final class UserParameters implements IUserParameters {
	private final String username;
	private final boolean exists;

	public UserParameters(String username, boolean exists) {
		this.username = username;
		this.exists = exists;
	}

	@Override
	public String toString() {
		return "UserParameters{username=" + username + ", exists=" + exists + '}';
	}
}
