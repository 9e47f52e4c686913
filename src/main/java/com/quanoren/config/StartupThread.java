/*
 * Thread that sets the loader's load status and then runs a fresh config update task.
 */
package com.quanoren.config;

final class StartupThread extends Thread {
	private int status;

	StartupThread(int status) {
		this.status = status;
	}

	@Override
	public final void run() {
		ConfigLoader.loadStatus = status;
		ConfigUpdateTask.runTask(new ConfigUpdateTask());
	}
}
