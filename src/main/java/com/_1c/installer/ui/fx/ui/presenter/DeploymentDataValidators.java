/*
 * Checks port and host strings typed into the deployment form. Each check returns an Optional
 * localized error message, and an empty Optional means the input passed.
 */
package com._1c.installer.ui.fx.ui.presenter;

import com._1c.installer.logic.session.IInstallationManager;
import com._1c.installer.ui.fx.ui.model.InstallerSelectionModel;
import com.google.common.base.Strings;

import java.util.Optional;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

final class DeploymentDataValidators
{
	private static final Pattern HOST_PATTERN = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");

	@Inject
	private IInstallationManager manager;

	@Inject
	private InstallerSelectionModel model;

	@Nonnull
	Optional<String> validatePortNotEmpty(@Nullable String port)
	{
		if (Strings.isNullOrEmpty(port))
			return Optional.of(IMessagesList.Messages.portMustNotBeEmpty());
		return Optional.empty();
	}

	@Nonnull
	Optional<String> validatePortIsNumber(@Nullable String port)
	{
		// Empty input passes here so that only validatePortNotEmpty reports it.
		if (Strings.isNullOrEmpty(port))
			return Optional.empty();

		try
		{
			int portNum = Integer.parseInt(port);
			// A numeric port outside 1..65535, such as "0" or "70000", gets the same message as
			// non-numeric text.
			if (1 <= portNum && portNum <= 65535)
				return Optional.empty();
			else
				return Optional.of(IMessagesList.Messages.portMustBeANumber());
		}
		catch (NumberFormatException ex)
		{
			return Optional.of(IMessagesList.Messages.portMustBeANumber());
		}
	}

	@Nonnull
	Optional<String> validateHostNotEmpty(String host)
	{
		if (Strings.isNullOrEmpty(host))
			return Optional.of(IMessagesList.Messages.hostMustNotBeEmpty());
		return Optional.empty();
	}

	@Nonnull
	Optional<String> validateHostCorrectnessFormat(String host)
	{
		// matches() needs the whole string to fit the pattern, so trailing text after the fourth
		// group fails.
		if (HOST_PATTERN.matcher(host).matches())
			return Optional.empty();
		else
			return Optional.of(IMessagesList.Messages.hostMustBeCorrect());
	}
}
