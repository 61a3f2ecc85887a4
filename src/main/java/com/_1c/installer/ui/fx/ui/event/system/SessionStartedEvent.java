package com._1c.installer.ui.fx.ui.event.system;

import net.jcip.annotations.Immutable;

/**
 * The installation session is ready and the selection model holds its products.
 */
@Immutable
public class SessionStartedEvent {
	@Override
	public String toString() {
		return "SessionStartedEvent{}";
	}
}
