package com._1c.installer.ui.fx.ui.presenter;

import com._1c.packaging.model.shared.CopyrightPeriod;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

final class CopyrightPresentationUtils
{
	static String createProductCopyrightString(String vendorName, CopyrightPeriod copyrightPeriod)
	{
		// Null and empty vendor names are both rejected.
		Preconditions.checkArgument(Strings.emptyToNull(vendorName) != null, "vendorName must be not empty.");
		Preconditions.checkArgument(copyrightPeriod != null, "copyrightPeriod must be not empty.");

		// A non-null till yields "since–till"; a null till yields just the since year. The line
		// ends with the localized all-rights-reserved message.
		StringBuilder builder = new StringBuilder("Copyright © ");
		builder.append(vendorName)
				.append(", ")
				.append(copyrightPeriod.getTill() != null
						? copyrightPeriod.getSince() + "–" + copyrightPeriod.getTill()
						:
						Integer.toString(copyrightPeriod.getSince()))
				.append(". ")
				.append(IMessagesList.Messages.allRightsReserved());

		return builder.toString();
	}

	private CopyrightPresentationUtils()
	{
	}
}
