/*
 * Runs on the given looper and turns each message whose what is 0 into a call to
 * PlatformClient.flushPendingEvents.
 */
package com.peldatia.android.mplatform.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FlushHandler extends Handler {

final PlatformClient client;

	FlushHandler(PlatformClient client, Looper looper) {
		super(looper);
		this.client = client;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null && msg.what == 0) {
			client.flushPendingEvents();
		}
	}
}
