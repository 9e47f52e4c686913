package com.quanoren.config;

import org.json.JSONObject;

final class ReportUploadThread extends Thread {
	private JSONObject payload;

	ReportUploadThread(JSONObject payload) {
		this.payload = payload;
	}

	@Override
	public final void run() {
		ByteArrayResponseHandler handler = new ByteArrayResponseHandler();
		String payloadStr = this.payload.toString();
		new HttpUploader(ConfigLoader.getSessionInfo(), handler, new DigestXorCodec(XorStringDecoder.decode(new byte[]{}, ""),
		XorStringDecoder.decode(new byte[]{}, ""))).upload(payloadStr);
	}
}
