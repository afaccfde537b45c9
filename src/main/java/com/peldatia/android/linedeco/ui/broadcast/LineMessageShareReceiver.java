/*
 * Reports a message share inside the app. sendLineMessageShared posts the template id on a local
 * action. A receiver made by registerLineMessageReceiver then passes that id to its callback.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class LineMessageShareReceiver extends BaseLocalReceiver {

	private LineMessageShareCallback callback;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Yields -1 if the intent lacks a templateId extra; sendLineMessageShared sets this extra
		// on every send.
		int templateId = intent.getIntExtra("templateId", -1);
		callback.onLineMessageShared(this, templateId);
	}

	/**
	 * line메시지로 전송이 성공했을때 해당 
	 *
	 * @param context action context
	 * @param callback callback
	 * @return registered Receiver
	 */
	public static BroadcastReceiver registerLineMessageReceiver(Context context, LineMessageShareCallback callback) {
		// This filter's action must match the one sendLineMessageShared uses, or nothing is
		// delivered.
		IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.ui.share.line.message");
		LineMessageShareReceiver receiver = new LineMessageShareReceiver();
		receiver.setCallback(callback);

		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

		return receiver;
	}

	public static void sendLineMessageShared(Context context, int templateId) {
		Intent intent = new Intent("com.peldatia.android.linedeco.ui.share.line.message");
		intent.putExtra("templateId", templateId);

		// Delivery reaches only receivers registered with the local manager in this process.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public void setCallback(final LineMessageShareCallback callback) {
		this.callback = callback;
	}

}
