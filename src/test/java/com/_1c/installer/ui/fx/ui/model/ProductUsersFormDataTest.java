/*
 * Checks how ProductUsersFormData tracks default product users by name: lookups by name across
 * products, the distinct step that keeps one product per name, and a Linux user displacing a
 * Windows user of the same name.
 */
package com._1c.installer.ui.fx.ui.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.installer.model.distro.product.LinuxDefaultProductUserInfo;
import com._1c.installer.model.distro.product.WindowsDefaultProductUserInfo;
import com._1c.packaging.model.shared.ProductKey;

import java.util.Set;

import org.junit.jupiter.api.Test;

class ProductUsersFormDataTest {
	private static final ProductKey A = new ProductKey("a", "1.0");
	private static final ProductKey B = new ProductKey("b", "1.0");
	private static final ProductKey C = new ProductKey("c", "1.0");

	private final ProductUsersFormData users = new ProductUsersFormData();

	@Test
	void windowsUsersAreFoundInOtherProductsAndKeptOncePerName() {
		users.createProductUser(A, new WindowsDefaultProductUserInfo("usr"), false);
		users.createProductUser(B, new WindowsDefaultProductUserInfo("usr"), true);
		users.createProductUser(C, new WindowsDefaultProductUserInfo("other"), true);
		// Both A and B are found, whatever the third argument passed to createProductUser.
		assertEquals(Set.of(A, B), users.findEnabledUserInProducts("usr"));
		assertTrue(users.isInAnotherProduct("usr", A));
		// "other" belongs only to C, so C has it in no other product.
		assertFalse(users.isInAnotherProduct("other", C));

		// distinct keeps one product per name; the test does not fix which one, so it only checks
		// that one product is left and that the name is in no other product.
		users.distinct();
		Set<ProductKey> left = users.findEnabledUserInProducts("usr");
		assertEquals(1, left.size());
		assertFalse(users.isInAnotherProduct("usr", left.iterator().next()));
		assertEquals(Set.of(C), users.findEnabledUserInProducts("other"));
	}

	@Test
	void linuxUsersTakePrecedenceOverWindowsOnes() {
		users.createProductUser(A, new WindowsDefaultProductUserInfo("usr"), false);
		// No distinct call is made, yet A loses the name as soon as B gets a Linux user with it.
		users.createProductUser(B, new LinuxDefaultProductUserInfo("usr"), true);

		assertEquals(Set.of(B), users.findEnabledUserInProducts("usr"));
		assertFalse(users.isInAnotherProduct("usr", B));
		assertNull(users.getUserParameters(A));
		// String.valueOf prints a null result as "null" instead of throwing, so a missing user
		// shows up as a normal assertion failure.
		assertEquals("UserParameters{username=usr, exists=true}", String.valueOf(users.getUserParameters(B)));
	}
}
