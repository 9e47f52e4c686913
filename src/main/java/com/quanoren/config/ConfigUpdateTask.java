/*
 * Builds the post-start report from the session's product and the device type and hands it to an
 * upload thread. startUpdate passes LOADED (1) to the start-up thread.
 */
package com.quanoren.config;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's update after start-up: the session's report, sent to the session's address. */
final class ConfigUpdateTask {
	static final int LOADED = 1;

	static void startUpdate() {
		new StartupThread(LOADED).start();
	}

	static void runTask(ConfigUpdateTask task) {
		task.run();
	}

	void run() {
		try {
			JSONObject report = new JSONObject();
			report.put("user", ConfigLoader.getProduct());
			report.put("deviceType", DeviceTypeDetector.getDeviceType(ConfigLoader.getContext()));
			new ReportUploadThread(report).start();
		} catch (JSONException e) {
			// A failed put only logs, so no report is sent and the caller is not told.
			TraceLog.logThrowable(e);
		}
	}
}
