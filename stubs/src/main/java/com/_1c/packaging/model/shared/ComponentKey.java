package com._1c.packaging.model.shared;

import java.util.Objects;

/**
 * Stand-in for the packaging model's component key: the component id.
 */
public final class ComponentKey {
	private final String id;

	public ComponentKey(String id) {
		this.id = Objects.requireNonNull(id, "id must not be null");
	}

	public String getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ComponentKey && id.equals(((ComponentKey) o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
