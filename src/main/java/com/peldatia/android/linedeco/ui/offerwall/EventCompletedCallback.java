/*
 * Handles the server reply after an offerwall event is reported complete from the detail screen. A
 * non-zero response code or an error shows a toast. Code 0 clears the detail CPI install banner
 * flag. If the activity is still running, it then shows a FreePointDialog. When that dialog is
 * dismissed, EventCompletedDismissListener sets result 2000 and closes the activity.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.view.WindowManager;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;
import com.peldatia.android.linedeco.ui.dialog.FreePointDialog;
import com.peldatia.android.linedeco.util.ToastHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

class EventCompletedCallback implements ResultCallback<BaseResponse> {

    final OfferwallDetailActivity activity;

    EventCompletedCallback(OfferwallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse event) {

        // Only code 0 counts as success; any other code, negative included, gets the
        // potential-error toast.
        if (event.getCode() != 0) {
            ToastHelper.showCustomToast(activity, activity.getString(R.string.android_offerwall_potential_error),
                    58, 270);
        } else {
            AppLog.debug("OfferwallDetailActivity", "ApiManager.eventCompleted.onResult");

            if (PreferenceHelper.isDetailOfferwallCpiInstallBanner()) {
                PreferenceHelper.setDetailOfferwallCpiInstallBanner(false);
            }

            // Checked after the flag change, so the banner flag is cleared even when no dialog is
            // shown.
            if (activity.isFinishing()) {
                return;
            }
            FreePointDialog freePointDialog = new FreePointDialog(activity);
            freePointDialog.setCanceledOnTouchOutside(false);
            freePointDialog.setOnDismissListener(new EventCompletedDismissListener(this));
            WindowManager.LayoutParams lp = freePointDialog.getWindow().getAttributes();
            // Dims the screen behind the dialog to 70 percent, where 0 means no dimming and 1
            // means fully dark.
            lp.dimAmount = 0.7f;
            freePointDialog.getWindow().setAttributes(lp);
            freePointDialog.show();

        }

    }

    @Override
    public void onError(ErrorType type) {
        AppLog.debug("OfferwallDetailActivity", "ApiManager.eventCompleted.onError");
        // Type number 500 gets the retry message; every other type gets the potential-error
        // message.
        if (type.getTypeNo() == 500) {
            ToastHelper
                    .showCustomToast(activity, activity.getString(R.string.android_error_try_again), 58, 270);
        } else {
            ToastHelper.showCustomToast(activity,
                    activity.getString(R.string.android_offerwall_potential_error), 58, 270);
        }
    }

}
