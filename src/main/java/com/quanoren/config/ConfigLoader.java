package com.quanoren.config;

import android.content.Context;

/** The SDK's session: set by SessionInitThread; loadStatus is set by StartupThread once it has started. */
public final class ConfigLoader {
	public static volatile int loadStatus;
	private static Context context;
	private static String sessionInfo;
	private static String user;

	static void init(Context context, String sessionInfo, String user) {
		ConfigLoader.context = context;
		ConfigLoader.sessionInfo = sessionInfo;
		ConfigLoader.user = user;
	}

	public static String getSessionInfo() {
		return sessionInfo;
	}

	static Context getContext() {
		return context;
	}

	static String getUser() {
		return user;
	}
}
