package com._1c.installer.ui.fx.forms;

import java.util.Optional;
import java.util.function.Function;

import javafx.beans.property.StringProperty;

/**
 * Text input of a form with its label.
 */
public interface IFxTextField extends IFxField {
	StringProperty valueProperty();

	void setValue(String value);

	void setEnabled(boolean enabled);

	/**
	 * Hidden fields take no layout space.
	 */
	void setVisible(boolean visible);

	/**
	 * Validators run in the order added, now and on every change of the value, and stop at the
	 * first one that returns a message. The message is shown on the field and makes it invalid.
	 */
	void addValidator(Function<String, Optional<String>> validator);
}
