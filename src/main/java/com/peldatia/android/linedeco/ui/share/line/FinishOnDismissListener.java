/*
 * Finishes the share activity whenever its dialog is dismissed, whatever dismissed it.
 * BaseLineShareActivity.onError attaches it to every error dialog.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final BaseLineShareActivity activity;

    FinishOnDismissListener(BaseLineShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
