package com._1c.installer.ui.fx.forms;

import javafx.beans.property.BooleanProperty;

/**
 * Check box of a form with its label; it is always valid.
 */
public interface IFxCheckBoxField extends IFxField {
	BooleanProperty valueProperty();

	void setValue(boolean value);

	/**
	 * Hidden fields take no layout space.
	 */
	void setVisible(boolean visible);
}
