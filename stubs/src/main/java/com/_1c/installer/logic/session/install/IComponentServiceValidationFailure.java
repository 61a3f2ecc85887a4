package com._1c.installer.logic.session.install;

import java.util.List;

/**
 * Stand-in for the installer logic module: services that run and would have to be stopped, one
 * line each.
 */
public interface IComponentServiceValidationFailure {
	List<String> getErrors();
}
