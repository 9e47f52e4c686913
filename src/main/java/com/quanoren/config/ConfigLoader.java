/*
 * Holds the SDK's process-wide session: the context, server address and product stored by init,
 * and a status flag. The getters return null until init runs.
 */
package com.quanoren.config;

import android.content.Context;

/** The SDK's session: set by SessionInitThread; loadStatus is set by StartupThread once it has started. */
public final class ConfigLoader {
	/**
	 * Zero means start-up has not finished, and AdPlacement.loadAd refuses every load with 10000
	 * while it holds. It is volatile so that the main thread sees a write made on another thread.
	 */
	public static volatile int loadStatus;
	private static Context context;
	private static String serverUrl;
	private static String product;

	static void init(Context context, String serverUrl, String product) {
		ConfigLoader.context = context;
		ConfigLoader.serverUrl = serverUrl;
		ConfigLoader.product = product;
	}

	public static String getServerUrl() {
		return serverUrl;
	}

	static Context getContext() {
		return context;
	}

	static String getProduct() {
		return product;
	}
}
