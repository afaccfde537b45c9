/*
 * Carries a bare category-tab-selected signal inside the app. The static sender posts an intent
 * that has only an action and no extras. The static registrar builds a receiver bound to one
 * callback, which runs on each matching delivery.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class CategoryTabReceiver extends BaseLocalReceiver {
	private CategoryTabCallback callback;

	/**
	 * The callback is attached before registration. Keep the returned receiver so it can be
	 * unregistered later.
	 */
	public static BroadcastReceiver registerCategoryTabReceiver(Context context, CategoryTabCallback callback) {
		IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.ui.tablist.categoryTabSelected");
		CategoryTabReceiver receiver = new CategoryTabReceiver();
		receiver.setCallback(callback);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.registerReceiver(receiver, filter);

		return receiver;
	}

	public static void sendCategoryTabSelected(Context context) {
		Intent intent = new Intent("com.peldatia.android.linedeco.ui.tablist.categoryTabSelected");

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Hands over itself so the callback can tell which receiver fired.
		callback.onCategoryTabSelected(this);
	}

	void setCallback(final CategoryTabCallback callback) {
		this.callback = callback;
	}
}
