package com.peldatia.android.linedeco.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a rate-us button click to a DialogInterface listener with the button's constant. A null
 * listener makes the click do nothing, and nothing here dismisses.
 */
class RateUsButtonListener  implements View.OnClickListener {
	final RateUsDialog dialog;
	final DialogInterface.OnClickListener listener;
	final int which;
	
	RateUsButtonListener(RateUsDialog dialog, DialogInterface.OnClickListener listener, int which) {
		this.dialog = dialog;
		this.listener = listener;
		this.which = which;
	}
	
	@Override
	public void onClick(View v) {
		if( listener != null ) {
			listener.onClick(dialog, which);
		}
	}
}
