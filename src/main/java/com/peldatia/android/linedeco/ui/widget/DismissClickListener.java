/*
 * Click listener that calls CancelableToast.dismissAll() for every click, whichever view was
 * tapped.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final CancelableToast outer;
	@Override
	public void onClick(View v) {
		CancelableToast.dismissAll();
	}

	DismissClickListener(CancelableToast cancelableToast) {
		outer=cancelableToast;
	}
}
