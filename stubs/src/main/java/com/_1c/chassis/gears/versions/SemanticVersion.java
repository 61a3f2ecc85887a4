package com._1c.chassis.gears.versions;

import java.util.Arrays;

/**
 * Stand-in for the chassis version type: dot-separated numbers such as "8.3.25", compared number
 * by number, a missing number counting as 0.
 */
public final class SemanticVersion implements Comparable<SemanticVersion> {
	private final int[] numbers;

	private SemanticVersion(int[] numbers) {
		this.numbers = numbers;
	}

	/**
	 * @throws IllegalArgumentException when the text is not dot-separated non-negative numbers
	 */
	public static SemanticVersion parse(String text) {
		if (text == null || !text.matches("\\d+(\\.\\d+)*")) {
			throw new IllegalArgumentException("Invalid version: " + text);
		}
		return new SemanticVersion(Arrays.stream(text.split("\\.")).mapToInt(Integer::parseInt).toArray());
	}

	@Override
	public int compareTo(SemanticVersion other) {
		for (int i = 0; i < Math.max(numbers.length, other.numbers.length); i++) {
			int result = Integer.compare(number(i), other.number(i));
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	private int number(int index) {
		return index < numbers.length ? numbers[index] : 0;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SemanticVersion && compareTo((SemanticVersion) o) == 0;
	}

	@Override
	public int hashCode() {
		int length = numbers.length;
		while (length > 0 && numbers[length - 1] == 0) {
			length--;
		}
		return Arrays.hashCode(Arrays.copyOf(numbers, length));
	}

	@Override
	public String toString() {
		return String.join(".", Arrays.stream(numbers).mapToObj(Integer::toString).toArray(String[]::new));
	}
}
