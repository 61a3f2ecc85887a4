package com._1c.packaging.model.shared;

import java.util.Objects;

/**
 * Stand-in for the packaging model's product key: a product id and its version.
 */
public final class ProductKey {
	private final String id;
	private final String version;

	public ProductKey(String id, String version) {
		this.id = Objects.requireNonNull(id, "id must not be null");
		this.version = Objects.requireNonNull(version, "version must not be null");
	}

	public String getId() {
		return id;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ProductKey that = (ProductKey) o;
		return id.equals(that.id) && version.equals(that.version);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, version);
	}

	@Override
	public String toString() {
		return id + ":" + version;
	}
}
