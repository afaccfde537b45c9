/*
 * Closes the update activity whenever its dialog is dismissed, however the dismissal happens.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnDismissListener {

    final UpdateActivity activity;

    UpdateDismissListener(UpdateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
