package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Forwards the forPurchase flag from sendLoginEvent to the callback on the local broadcast
 * manager.
 */
public class LoginReceiver extends BaseLocalReceiver {

	private LoginCallback callback;

	/**
	 * Received broadcast intent
	 *
	 * @param context action context
	 * @param intent intent
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Defaults to false when the intent or the extra is missing.
		boolean forPurchase = false;
		if(intent != null) {
			forPurchase = intent.getBooleanExtra("forPurchase", false);
		}

		// setCallback is public, so the callback may be null here, and the event is then dropped.
		if(callback != null) {
			callback.onLoginResult(this, forPurchase);
		}
	}

	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}

	/**
	 * 로그인 필요한 액션 진행 후 로그인 결과값 받는다.
	 *
	 * @param context context
	 * @param callback callback
	 * @return registered Receiver
	 */
	public static BroadcastReceiver registerLoginReceiver(Context context, LoginCallback callback) {
		// The same action string is used by sendLoginEvent; change both together.
		IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.action.login");
		LoginReceiver receiver = new LoginReceiver();
		receiver.setCallback(callback);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.registerReceiver(receiver, filter);

		return receiver;
	}

	/**
	 * 로그인 이후 결과를 다시 전송
	 *
	 * @param context context
	 * @param forPurchase 구매진행하다가 로그인진행하는 case
	 */
	public static void sendLoginEvent(Context context, boolean forPurchase) {
		Intent intent = new Intent("com.peldatia.android.linedeco.action.login");
		// The key "forPurchase" must match the key read in onReceive.
		intent.putExtra("forPurchase", forPurchase);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.sendBroadcast(intent);
	}
}
