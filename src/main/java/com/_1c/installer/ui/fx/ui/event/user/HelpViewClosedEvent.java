package com._1c.installer.ui.fx.ui.event.user;

import net.jcip.annotations.Immutable;

/**
 * User intention to close the help screen
 */
@Immutable
public class HelpViewClosedEvent {
	@Override
	public String toString() {
		return "HelpViewClosedEvent{}";
	}
}
