/*
 * Background start-up thread that replaces the shared service starter instance, logs the context,
 * token and product, initialises the config loader, and then starts the config update.
 */
package com.quanoren.config;

import android.content.Context;

public final class SessionInitThread extends Thread {
	private Context context;
	private String token;
	private String product;

	public SessionInitThread(Context context, String token, String product) {
		this.context = context;
		this.token = token;
		this.product = product;
	}

	@Override
	public final void run() {
		PluginServiceStarter.instance = new PluginServiceStarter((byte) 0);

		TraceLog.logMessage(ByteXorDecoder.xorDecode(new byte[]{}, "") + context + ByteXorDecoder.xorDecode(new byte[]{}, "") 
		+ token + ByteXorDecoder.xorDecode(new byte[]{}, "") + product);

		// Only the token's last four characters, after a decoded prefix, reach the loader; a token
		// shorter than four characters throws StringIndexOutOfBoundsException and ends the thread.
		ConfigLoader.init(context, ByteXorDecoder.xorDecode(new byte[]{}, "") 
		+ token.substring(token.length() - 4), product);
		ConfigUpdateTask.startUpdate();
	}
}
