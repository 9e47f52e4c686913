/*
 * Background thread that posts a JSON payload, as text, to the server URL from the config loader.
 * The response bytes land in a handler that is not read afterwards.
 */
package com.quanoren.config;

import com.quanoren.placement.transport.HttpClient;

import org.json.JSONObject;

final class ReportUploadThread extends Thread {
	private JSONObject payload;

	ReportUploadThread(JSONObject payload) {
		this.payload = payload;
	}

	@Override
	public final void run() {
		ByteArrayResponseHandler handler = new ByteArrayResponseHandler();
		// The codec, built from two decoded strings, goes to the HTTP client along with the byte
		// handler.
		new HttpClient(ConfigLoader.getServerUrl(), handler, new DigestXorCodec(ByteXorDecoder.xorDecode(new byte[]{}, ""),
		ByteXorDecoder.xorDecode(new byte[]{}, ""))).post(this.payload.toString());
	}
}
