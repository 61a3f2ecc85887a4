/*
 * Form field over a CheckBox and a Label supplied by the builder: the value is the check box's own
 * selected property, so binding to it or calling setValue changes the control directly.
 */
package com._1c.installer.ui.fx.forms;

import com.google.common.base.Preconditions;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;

public class FxCheckBoxField implements IFxCheckBoxField {
	private final String key;
	private final CheckBox checkBox;
	private final Label label;
	/**
	 * Starts true and is never set here, which is what keeps a check box field always valid.
	 */
	private final ReadOnlyBooleanWrapper valid = new ReadOnlyBooleanWrapper(true);

	private FxCheckBoxField(Builder builder) {
		key = builder.key;
		checkBox = builder.checkBox;
		label = builder.label;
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
	public BooleanProperty valueProperty() {
		return checkBox.selectedProperty();
	}

	@Override
	public void setValue(boolean value) {
		checkBox.setSelected(value);
	}

	@Override
	public void setVisible(boolean visible) {
		label.setVisible(visible);
		// Unmanaged nodes are skipped by the parent's layout, so hiding leaves no gap.
		label.setManaged(visible);
		checkBox.setVisible(visible);
		checkBox.setManaged(visible);
	}

	public static final class Builder {
		private final String key;
		private CheckBox checkBox;
		private Label label;

		private Builder(String key) {
			this.key = key;
		}

		public Builder checkBox(CheckBox checkBox) {
			this.checkBox = checkBox;
			return this;
		}

		public Builder label(Label label) {
			this.label = label;
			return this;
		}

		public FxCheckBoxField build() {
			// Fails with IllegalStateException if either node is missing, for example
			// builder("x").checkBox(box).build() without a label.
			Preconditions.checkState(checkBox != null && label != null, "checkBox and label must be set");
			return new FxCheckBoxField(this);
		}
	}
}
