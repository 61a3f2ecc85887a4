/*
 * Checks the port and host validators: each returns the expected message in an Optional on failure
 * and an empty Optional on success, and emptiness is tested separately from format.
 */
package com._1c.installer.ui.fx.ui.presenter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class DeploymentDataValidatorsTest {
	private final DeploymentDataValidators validators = new DeploymentDataValidators();

	@Test
	void portMustBeGivenAndInRange() {
		assertEquals(Optional.of(IMessagesList.Messages.portMustNotBeEmpty()), validators.validatePortNotEmpty(""));
		// This only checks emptiness; the range check is done by validatePortIsNumber.
		assertEquals(Optional.empty(), validators.validatePortNotEmpty("1541"));

		String notANumber = IMessagesList.Messages.portMustBeANumber();
		assertEquals(Optional.of(notANumber), validators.validatePortIsNumber("15a1"));
		// Out-of-range values 0 and 65536 get the same "must be a number" message as non-digits,
		// so the valid range is 1 to 65535.
		assertEquals(Optional.of(notANumber), validators.validatePortIsNumber("0"));
		assertEquals(Optional.of(notANumber), validators.validatePortIsNumber("65536"));
		assertEquals(Optional.empty(), validators.validatePortIsNumber("1"));
		assertEquals(Optional.empty(), validators.validatePortIsNumber("65535"));
		// An empty port passes the number check, so emptiness is reported only by
		// validatePortNotEmpty.
		assertEquals(Optional.empty(), validators.validatePortIsNumber(""));
	}

	@Test
	void hostMustBeGivenAsIpv4Address() {
		assertEquals(Optional.of(IMessagesList.Messages.hostMustNotBeEmpty()), validators.validateHostNotEmpty(""));
		assertEquals(Optional.empty(), validators.validateHostNotEmpty("localhost"));

		String incorrect = IMessagesList.Messages.hostMustBeCorrect();
		// "localhost" passes the emptiness check but fails the format check, which here accepts
		// only dotted four-part addresses; "10.0.0" has just three parts and fails.
		assertEquals(Optional.of(incorrect), validators.validateHostCorrectnessFormat("localhost"));
		assertEquals(Optional.of(incorrect), validators.validateHostCorrectnessFormat("10.0.0"));
		assertEquals(Optional.empty(), validators.validateHostCorrectnessFormat("10.0.0.1"));
	}
}
