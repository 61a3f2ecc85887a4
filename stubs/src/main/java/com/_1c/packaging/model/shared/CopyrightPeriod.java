package com._1c.packaging.model.shared;

import javax.annotation.Nullable;

/**
 * Stand-in for the packaging model's copyright period: the first year and, if any, the last one.
 */
public final class CopyrightPeriod {
	private final int since;
	@Nullable
	private final Integer till;

	public CopyrightPeriod(int since, @Nullable Integer till) {
		this.since = since;
		this.till = till;
	}

	public int getSince() {
		return since;
	}

	@Nullable
	public Integer getTill() {
		return till;
	}
}
