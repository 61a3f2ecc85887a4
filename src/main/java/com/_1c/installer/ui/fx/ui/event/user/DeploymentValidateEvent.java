/*
 * Immutable bus message with one flag; MainWindow disables Install when it is false, so an invalid
 * form posts false and Install becomes disabled.
 */
package com._1c.installer.ui.fx.ui.event.user;

import net.jcip.annotations.Immutable;

/**
 * The deployment form has become valid or invalid
 */
@Immutable
public class DeploymentValidateEvent {
	private final boolean valid;

	public DeploymentValidateEvent(boolean valid) {
		this.valid = valid;
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Two events are equal exactly when their flags match.
		return valid == ((DeploymentValidateEvent) o).valid;
	}

	@Override
	public int hashCode() {
		return Boolean.hashCode(valid);
	}

	@Override
	public String toString() {
		return "DeploymentValidateEvent{" + "valid=" + valid + '}';
	}
}
