/*
 * On any key event, whatever its key code or action, calls CancelableToast.dismissAll() and
 * returns false, so the event is not consumed.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

	final CancelableToast outer;
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		CancelableToast.dismissAll();
		return false;
	}

	BackKeyListener(CancelableToast cancelableToast) {
		outer=cancelableToast;
	}
}
