/*
 * Public contract for handling an Android message together with app info, with a reset method and
 * four numbered state constants.
 */
package com.quanoren.config;

import android.os.Message;

public interface MessageDispatcher {
	int STATE_ONE = 1;
	int STATE_TWO = 2;
	int STATE_THREE = 3;
	int STATE_FOUR = 4;

	boolean handleMessage(Message message, AppInfo info);

	void reset();
}
