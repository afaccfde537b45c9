/*
 * Hosts a single purchase flow as a screen. onCreate builds a PurchaseFlow for the configured
 * store, restores its state from the launching intent's extras, attaches a BillingResultListener
 * as its view and starts the purchase straight away. The listener, AuthErrorListener and
 * BillingCancelListener reach back into this activity through its package-private fields and
 * methods. The activity is closed only by calls to finish from those listeners or by the early
 * exit when the intent has no extras. Google billing results come back through onActivityResult
 * and are passed to the store's plugin.
 */
package com.peldatia.android.linedeco.ui.billing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.billing.PurchaseFlow;
import com.peldatia.android.linedeco.billing.StoreConfig;
import com.peldatia.android.linedeco.ui.deco.BaseActivity;
import com.peldatia.android.linedeco.util.StringUtils;

import jp.quatenex.common.android.billing.BillingResult;
import jp.quatenex.common.android.billing.google.BillingConfig;
import jp.quatenex.common.android.billing.google.GoogleBillingPlugin;

public class BillingActivity extends BaseActivity {

    Dialog progressDialog;
    PurchaseFlow billingManager;

    @Override
    protected void onResume() {
        super.onResume();
        trackSite(BillingActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restoreState below reads the extras, so without them there is nothing to purchase and
        // the screen closes at once.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }

        // Created before setView and startPurchase, because the result listener shows and hides
        // this dialog as soon as the flow reports progress.
        progressDialog = createProgressDialog();

        // Prepare Billing
        billingManager = PurchaseFlow.create(this, StoreConfig.store);
        billingManager.restoreState(getIntent().getExtras());
        billingManager.setView(new BillingResultListener(this));
        billingManager.startPurchase();
    }

    void trackResult(int code) {
        // Sends a success flag that is true only for status 0, together with the raw status code.
        ApiManager.postBoolInt(code == 0, code);
    }

    private Dialog createProgressDialog() {
        ProgressBar progressView = new ProgressBar(this);
        // The spinner uses an indeterminate drawable, so it animates without a progress value.
        progressView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_circle_for_data_load));
        progressView.setIndeterminate(true);

        Dialog dialog = new Dialog(this, R.style.TransparentProgressDialog);
        dialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Cancelling the dialog finishes the activity, which gives the user a way out while back
        // presses on the activity itself do nothing.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new BillingCancelListener(this));
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the billing request code are forwarded. The cast requires the
        // configured store's plugin to be a GoogleBillingPlugin.
        if (requestCode == BillingConfig.requestCode) {
            ((GoogleBillingPlugin) StoreConfig.store.getPlugin()).handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // billingManager is still null if onCreate returned early because the intent had no
        // extras.
        if (billingManager != null) {
            billingManager.release();
        }

        // Dismisses a still-visible dialog before the activity goes away, so it does not leak its
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Maps a billing status code to a message string, trying the fixed table first, then the
     * result's own message, then returning null. For example, 191 gives the network error string,
     * while a code not in the table with an empty statusMessage gives null, and onPurchaseFailure
     * then falls back to the generic purchase error text.
     */
    String getErrorMessage(BillingResult re) {
        // A value of 0 means no table entry matched, since resource ids are always positive.
        int errorMessageResId = 0;
        switch (re.error.status) {
            case 292:
                errorMessageResId = R.string.android_billing_server_error;
                break;

            case 191:
            case 291:
                errorMessageResId = R.string.android_billing_network_error;
                break;

            case 293:
                errorMessageResId = R.string.android_billing_login_required;
                break;

            case 121:
                errorMessageResId = R.string.android_billing_android_market_error;
                break;

            case 102:
                errorMessageResId = R.string.android_billing_purchase_one_item_at_atime;
                break;

            // A purchase has been canceled.
            case 302:
            case 443:
                errorMessageResId = R.string.android_billing_purchase_canceled;
                break;

            case 399:
            case 401:
            case 492:
            case 493:
            case 499:
                errorMessageResId = R.string.android_billing_check_order_list;
                break;

            case 491:
                errorMessageResId = R.string.android_billing_check_network;
                break;

            case 301:
            case 442:
                errorMessageResId = R.string.android_billing_purchase_failed;
                break;

            case 101:
            case 199:
            case 201:
            case 299:
                errorMessageResId = R.string.android_billing_purchase_error;
                break;

            default:
                break;
        }

        if (errorMessageResId > 0)
            return getString(errorMessageResId);

        // Otherwise use the message carried by the result.
        if (StringUtils.isNotEmpty(re.error.statusMessage))
            return re.error.statusMessage;

        return null;
    }

    /**
     * super is not called, so the back key cannot leave the screen while a purchase runs.
     */
    @Override
    public void onBackPressed() {
        // back presses are ignored during the purchase
    }
}
