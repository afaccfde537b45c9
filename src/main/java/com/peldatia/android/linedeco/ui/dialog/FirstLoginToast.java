/*
 * Toast-styled, non-cancelable dialog showing a point amount that closes itself. show() posts a
 * ToastDismissRunnable 3000 ms ahead on the dialog's own Handler, and detaching from the window
 * removes anything still pending. The point and any dismiss listener given before creation are
 * held in fields and applied in onCreate, once the views exist.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.customview.FontTextView;

import java.util.Locale;

public class FirstLoginToast extends Dialog {

	private static boolean shown;
	private int point;
	private Handler handler;
	private FontTextView pointText;
	private DialogInterface.OnDismissListener dismissListener;
	private DialogInterface.OnDismissListener pendingDismissListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View contentView = inflater.inflate(R.layout.custom_toast_first_login, null);
		setContentView(contentView);
		pointText = (FontTextView) contentView.findViewById(R.id.point_textview);
		// Reapplies the constructor's point, which could not be shown earlier because pointText
		// was still null.
		setPoint(point);
		// Calls the superclass directly, because the override below only stores the listener.
		super.setOnDismissListener(pendingDismissListener);
		setCancelable(false);
		getWindow().getAttributes().windowAnimations = android.R.style.Animation_Toast;
	}

	private void setPoint(int point) {
		this.point = point;
		if (pointText != null) {
			// Locale.US keeps the formatted number in ASCII digits whatever the device locale is.
			pointText.setText(String.format(Locale.US, LineDecoApplication.getStringById(R.string.android_alert_newlogin_freepoint_amount), point));
		}
	}

	protected FirstLoginToast(Context context, int point) {
		super(context);
		this.point = point;
		// new Handler() binds to the constructing thread's Looper, so that thread must have one.
		handler = new Handler();
	}

	public static void runIfActive(Activity activity, Runnable runnable) {
		if (runnable != null) {
			runnable.run();
		}
	}

	@Override
	public void show() {
		shown = true;
		handler.postDelayed(new ToastDismissRunnable(this), 3000);
		super.show();
	}

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.pendingDismissListener = listener;
	}

	@Override
	public void onDetachedFromWindow() {
		handler.removeCallbacksAndMessages(null);
		shown = false;
		super.onDetachedFromWindow();
	}
}
