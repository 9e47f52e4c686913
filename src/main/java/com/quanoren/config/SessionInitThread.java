package com.quanoren.config;

import android.content.Context;

public final class SessionInitThread extends Thread {
	private Context context;
	private String appKey;
	private String userId;

	public SessionInitThread(Context context, String appKey, String userId) {
		this.context = context;
		this.appKey = appKey;
		this.userId = userId;
	}

	@Override
	public final void run() {
		PluginServiceStarter.instance = new PluginServiceStarter((byte) 0);

		TraceLog.logMessage(ByteXorDecoder.xorDecode(new byte[]{}, "") + context + ByteXorDecoder.xorDecode(new byte[]{}, "") 
		+ appKey + ByteXorDecoder.xorDecode(new byte[]{}, "") + userId);

		ConfigLoader.init(context, ByteXorDecoder.xorDecode(new byte[]{}, "") 
		+ appKey.substring(appKey.length() - 4), userId);
		ConfigUpdateTask.startUpdate();
	}
}
