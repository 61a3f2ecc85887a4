package com._1c.installer.ui.fx.forms;

import javafx.beans.property.ReadOnlyBooleanProperty;

/**
 * Set of fields that is valid when all its fields are.
 */
public interface IForm {
	ReadOnlyBooleanProperty validProperty();

	/**
	 * @throws IllegalArgumentException when the form has no field with this key
	 */
	IFxField getField(String key);
}
