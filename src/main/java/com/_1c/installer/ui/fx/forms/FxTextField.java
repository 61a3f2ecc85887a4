/*
 * Form field over a TextField and a Label supplied by the builder, with an ordered list of
 * validators. A listener added in the constructor revalidates on every text change, and
 * addValidator revalidates at once. Each run shows the first message as the field's tooltip and
 * sets the valid property from whether a message was found.
 */
package com._1c.installer.ui.fx.forms;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;

public class FxTextField implements IFxTextField {
	private final String key;
	private final Label label;
	private final TextField textField;
	private final List<Function<String, Optional<String>>> validators = new ArrayList<>();
	/**
	 * True at first: with no validators, no message can be found.
	 */
	private final ReadOnlyBooleanWrapper valid = new ReadOnlyBooleanWrapper(true);

	private FxTextField(Builder builder) {
		key = builder.key;
		label = builder.label;
		textField = builder.textField;
		// A change listener fires only when the text really changes, so setValue with the current
		// text does not revalidate.
		textField.textProperty().addListener((observable, oldValue, value) -> validate());
	}

	public static Builder builder(String key) {
		return new Builder(key);
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public ReadOnlyBooleanProperty validProperty() {
		return valid.getReadOnlyProperty();
	}

	@Override
	public StringProperty valueProperty() {
		return textField.textProperty();
	}

	@Override
	public void setValue(String value) {
		textField.setText(value);
	}

	@Override
	public void setEnabled(boolean enabled) {
		label.setDisable(!enabled);
		textField.setDisable(!enabled);
	}

	@Override
	public void setVisible(boolean visible) {
		label.setVisible(visible);
		label.setManaged(visible);
		textField.setVisible(visible);
		textField.setManaged(visible);
	}

	@Override
	public void addValidator(Function<String, Optional<String>> validator) {
		validators.add(validator);
		// Checks the current text at once, so an already bad value makes the field invalid without
		// waiting for an edit.
		validate();
	}

	private void validate() {
		// The lazy stream stops at the first message: with validators [notEmpty, isPort] and text
		// "", only notEmpty runs.
		Optional<String> message = validators.stream()
				.map(validator -> validator.apply(textField.getText()))
				.filter(Optional::isPresent)
				.map(Optional::get)
				.findFirst();
		textField.setTooltip(message.map(Tooltip::new).orElse(null));
		valid.set(message.isEmpty());
	}

	public static final class Builder {
		private final String key;
		private Label label;
		private TextField textField;

		private Builder(String key) {
			this.key = key;
		}

		public Builder label(Label label) {
			this.label = label;
			return this;
		}

		public Builder textField(TextField textField) {
			this.textField = textField;
			return this;
		}

		public FxTextField build() {
			Preconditions.checkState(label != null && textField != null, "label and textField must be set");
			return new FxTextField(this);
		}
	}
}
