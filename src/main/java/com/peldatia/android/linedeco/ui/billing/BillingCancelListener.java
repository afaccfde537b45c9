package com.peldatia.android.linedeco.ui.billing;

import android.content.DialogInterface;

/**
 * Closes the billing activity when the user cancels its progress dialog.
 */
class BillingCancelListener implements DialogInterface.OnCancelListener {
    final BillingActivity activity;

    BillingCancelListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
