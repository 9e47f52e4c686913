/*
 * Package-private contract to handle a message against app info, returning a boolean, and to
 * reset.
 */
package com.quanoren.config;

import android.os.Message;

interface MessageHandler {
	boolean handleMessage(Message message, AppInfo info);

	void reset();
}
