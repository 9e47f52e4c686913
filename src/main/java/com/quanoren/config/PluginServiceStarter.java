/*
 * A class with only constructors and a static slot for one instance.
 */
package com.quanoren.config;

final class PluginServiceStarter {
	static PluginServiceStarter instance;

	private PluginServiceStarter() {
	}

	PluginServiceStarter(byte ignored) {
		// The byte argument is not used; this only delegates to the private constructor.
		this();
	}
}
