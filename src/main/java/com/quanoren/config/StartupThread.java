package com.quanoren.config;

final class StartupThread extends Thread {
	private int appId;

	StartupThread(int appId) {
		this.appId = appId;
	}

	@Override
	public final void run() {
		ConfigLoader.loadStatus = appId;
		ConfigUpdateTask.runTask(new ConfigUpdateTask());
	}
}
