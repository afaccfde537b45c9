/*
 * Cancels the given DataUploadManager on any button of the dialog, whichever was pressed. A null
 * request makes the click do nothing.
 */
package com.peldatia.android.linedeco.ui.home;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.DataUploadManager;

/**
 * Cancels the data upload when its dialog is cancelled.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final HomeFragment homeFragment;

	final DataUploadManager request;

	CancelClickListener(HomeFragment fragment, DataUploadManager request) {
		homeFragment = fragment;
		this.request = request;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (request != null) {
			request.cancel();
		}
	}
}
