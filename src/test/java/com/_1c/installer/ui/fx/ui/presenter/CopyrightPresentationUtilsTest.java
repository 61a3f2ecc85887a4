package com._1c.installer.ui.fx.ui.presenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com._1c.packaging.model.shared.CopyrightPeriod;

import org.junit.jupiter.api.Test;

class CopyrightPresentationUtilsTest {
	@Test
	void copyrightShowsVendorAndPeriod() {
		assertEquals("Copyright © Vendor, 2000–2020. All rights reserved.",
			CopyrightPresentationUtils.createProductCopyrightString("Vendor", new CopyrightPeriod(2000, 2020)));
		// With no end year, only the start year is printed and the dash is omitted.
		assertEquals("Copyright © Vendor, 2000. All rights reserved.",
			CopyrightPresentationUtils.createProductCopyrightString("Vendor", new CopyrightPeriod(2000, null)));
	}

	@Test
	void copyrightNeedsVendorAndPeriod() {
		CopyrightPeriod period = new CopyrightPeriod(2000, 2020);
		// An empty vendor is rejected in the same way as a null period.
		assertThrows(IllegalArgumentException.class,
			() -> CopyrightPresentationUtils.createProductCopyrightString("", period));
		assertThrows(IllegalArgumentException.class,
			() -> CopyrightPresentationUtils.createProductCopyrightString("Vendor", null));
	}
}
