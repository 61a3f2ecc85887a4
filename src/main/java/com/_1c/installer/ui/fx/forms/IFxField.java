package com._1c.installer.ui.fx.forms;

import javafx.beans.property.ReadOnlyBooleanProperty;

/**
 * Field of a form, found in the form by its key.
 */
public interface IFxField {
	String getKey();

	/**
	 * True while no validator of the field reports a message.
	 */
	ReadOnlyBooleanProperty validProperty();
}
