package com.quanoren.config;

import android.content.Context;

final class SessionInitThread extends Thread {
	private Context context;
	private String appKey;
	private String userId;

	SessionInitThread(Context context, String appKey, String userId) {
		this.context = context;
		this.appKey = appKey;
		this.userId = userId;
	}

	@Override
	public final void run() {
		PluginServiceStarter.instance = new PluginServiceStarter((byte) 0);

		TraceLog.logMessage(XorStringDecoder.decode(new byte[]{}, "") + context + XorStringDecoder.decode(new byte[]{}, "") 
		+ appKey + XorStringDecoder.decode(new byte[]{}, "") + userId);

		ConfigLoader.init(context, XorStringDecoder.decode(new byte[]{}, "") 
		+ appKey.substring(appKey.length() - 4), userId);
		ConfigUpdateTask.startUpdate();
	}
}
