/*
 * Form over a fixed, ordered map of fields by key; it listens to each field's valid property and
 * recomputes its own validity on every change. The builder rejects a second field with the same
 * key.
 */
package com._1c.installer.ui.fx.forms;

import com.google.common.base.Preconditions;

import java.util.LinkedHashMap;
import java.util.Map;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;

public class SimpleForm implements IForm {
	private final Map<String, IFxField> fields;
	/**
	 * False until the constructor's first validate sets it.
	 */
	private final ReadOnlyBooleanWrapper valid = new ReadOnlyBooleanWrapper();

	private SimpleForm(Map<String, IFxField> fields) {
		this.fields = fields;
		fields.values().forEach(field -> field.validProperty().addListener((observable, oldValue, value) -> validate()));
		validate();
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public ReadOnlyBooleanProperty validProperty() {
		return valid.getReadOnlyProperty();
	}

	@Override
	public IFxField getField(String key) {
		IFxField field = fields.get(key);
		Preconditions.checkArgument(field != null, "The form has no field %s", key);
		return field;
	}

	private void validate() {
		// allMatch is true when there are no fields, so an empty form is valid.
		valid.set(fields.values().stream().allMatch(field -> field.validProperty().get()));
	}

	public static final class Builder {
		private final Map<String, IFxField> fields = new LinkedHashMap<>();

		private Builder() {
		}

		public Builder field(IFxField field) {
			Preconditions.checkArgument(fields.putIfAbsent(field.getKey(), field) == null,
					"The form has a field %s already", field.getKey());
			return this;
		}

		public SimpleForm build() {
			// A copy, so adding fields to the builder after build does not change the form.
			return new SimpleForm(new LinkedHashMap<>(fields));
		}
	}
}
