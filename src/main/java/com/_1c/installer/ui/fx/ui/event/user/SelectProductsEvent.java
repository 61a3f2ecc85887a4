package com._1c.installer.ui.fx.ui.event.user;

import net.jcip.annotations.Immutable;

/**
 * User intention to return to the product selection
 */
@Immutable
public class SelectProductsEvent {
	@Override
	public String toString() {
		return "SelectProductsEvent{}";
	}
}
