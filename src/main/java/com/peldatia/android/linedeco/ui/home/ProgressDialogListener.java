package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.api.ResultListener;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;
import com.peldatia.android.linedeco.util.ActivityHelper;

/**
 * Shows the upload dialog while the data upload runs and closes it when the upload ends.
 */
class ProgressDialogListener implements ResultListener {

	final HomeFragment homeFragment;

	final UploadDataDialog dialog;

	ProgressDialogListener(HomeFragment fragment, UploadDataDialog dialog) {
		homeFragment = fragment;
		this.dialog = dialog;
	}

	/**
	 * DataUploadManager calls this as the upload starts.
	 */
	@Override
	public void onCancel() {
		if (ActivityHelper.isActivityAlive(homeFragment.getActivity())) {
			dialog.show();
		}
	}

	@Override
	public void onSuccess() {
		dialog.dismissIfShowing();
	}

	@Override
	public void onError(ErrorType errorType) {
		dialog.cancel();
	}
}
