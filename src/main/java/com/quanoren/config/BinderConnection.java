/*
 * Hands the binder from a service connection to a single waiting caller through a one-slot
 * blocking queue. A caller blocks in takeBinder until onServiceConnected puts the binder there.
 */
package com.quanoren.config;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class BinderConnection implements ServiceConnection {
	private boolean bound;
	private final LinkedBlockingQueue<IBinder> binderQueue;

	private BinderConnection() {
		bound = false;
		binderQueue = new LinkedBlockingQueue<>(1);
	}

	/**
	 * Each instance allows one call; a second call throws IllegalStateException, even while the
	 * first is still blocked waiting.
	 */
	public final IBinder takeBinder() throws InterruptedException {
		if (bound) {
			throw new IllegalStateException();
		}
		bound = true;
		return binderQueue.take();
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		try {
			// put blocks while the single slot is full. If the thread is interrupted, the binder
			// is dropped and the waiting caller keeps blocking.
			binderQueue.put(service);
		} catch (InterruptedException ignored) {
			// ignore
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}

	BinderConnection(byte ignored) {
		this();
	}
}
