package com._1c.packaging.model.shared;

/**
 * Stand-in for the packaging model's processor architecture.
 */
public enum Architecture {
	X86,
	X86_64,
	AARCH64
}
