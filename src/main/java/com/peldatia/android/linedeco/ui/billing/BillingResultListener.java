package com.peldatia.android.linedeco.ui.billing;

import android.app.Activity;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.billing.PurchaseView;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.util.StringUtils;

import jp.quatenex.common.android.billing.BillingResult;

/**
 * Acts as the PurchaseView that PurchaseFlow reports to, turning flow events into progress-dialog
 * changes, toasts and the activity's result. Every outcome except reauthorization finishes the
 * activity. Only a successful purchase sets RESULT_OK, so the caller sees the default cancelled
 * result otherwise. Reauthorization keeps the screen open and hands control to SessionManager with
 * an AuthErrorListener, which either restarts the purchase or closes the screen.
 */
class BillingResultListener implements PurchaseView {

    final BillingActivity activity;

    BillingResultListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress() {
        // Show progress dialog.
        if (activity.progressDialog != null && !activity.progressDialog.isShowing())
            activity.progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Hide progress dialog.
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

    @Override
    public void onFailed() {
        // Show message for Error
        Toast.makeText(activity, R.string.android_billing_purchase_error, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onReauthorize() {
        // Does not finish here. AuthErrorListener decides whether to retry the purchase or close.
        SessionManager.handleError(ErrorType.REAUTHORIZE, activity, new AuthErrorListener(this));
    }

    @Override
    public void onPurchaseSuccess(BillingResult result) {
        Toast.makeText(activity, R.string.android_billing_purchase_successful, Toast.LENGTH_SHORT).show();

        // Post RESULT_OK to the calling activity
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onPurchaseFailure(BillingResult result) {
        String errorMessage = activity.getErrorMessage(result);

        // The status is tracked before any message is shown, whatever the code is.
        activity.trackResult(result.error.status);

        // Show Error Message
        if (StringUtils.isNotEmpty(errorMessage)) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.android_billing_purchase_error, Toast.LENGTH_SHORT).show();
        }

        activity.finish();
    }
}
