/*
 * Handles the deco lookup started by IconUseHistoryFragment.applyIcon. Both outcomes return early
 * if the activity is gone or finishing, and in that case the spinner is left as it is; otherwise
 * the spinner is dismissed. A successful lookup continues to loadIconBitmap for the same mapped
 * app. A REAUTHORIZE error goes to the login flow, which calls applyIcon again on success. Any
 * other error is shown in an error dialog whose OK button dismisses it.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.DialogInterface;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.ItemIconInfoMappedApp;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;
import com.peldatia.android.linedeco.ui.dialog.SpinnerDialog;

class IconApplyCallback implements ResultCallback<BaseIcon> {
	final IconUseHistoryFragment fragment;

	final SpinnerDialog loadingDialog;
	final ItemIconInfoMappedApp app;

	IconApplyCallback(IconUseHistoryFragment fragment, SpinnerDialog dialog, ItemIconInfoMappedApp app) {
		this.fragment = fragment;

		this.loadingDialog = dialog;
		this.app = app;
	}

	@Override
	public void onError(ErrorType errorType) {
		// The activity check comes first because the dialogs and getString below need a live
		// activity.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		loadingDialog.dismiss();
		if (errorType == ErrorType.REAUTHORIZE) {
			fragment.handleReauthorize(errorType, app);
		} else {
			ErrorDialog errorDialog = new ErrorDialog(fragment.getActivity());
			errorDialog.showError(errorType);
			errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.android_ok), new DismissDialogListener(this));
			errorDialog.show();
		}
	}

	@Override
	public void onResult(BaseIcon result) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		loadingDialog.dismiss();
		fragment.loadIconBitmap(app);
	}

}
