/*
 * Holds a label string and an integer count, read and written only through private accessors.
 */
package com.quanoren.config;

final class ConfigHolder {
	private String label;

	private String getLabel() {
		return label;
	}

	private int count;

	private int getCount() {
		return count;
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setLabel(String label) {
		this.label = label;
	}
}
