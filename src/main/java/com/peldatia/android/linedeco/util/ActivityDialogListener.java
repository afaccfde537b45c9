/*
 * Handles a dialog button click by dismissing the dialog, opening this app's details screen in
 * system settings through the held activity, and then passing the click on to a wrapped listener
 * when one is set.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final DialogInterface.OnClickListener listener;

    ActivityDialogListener(Activity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        PermissionHelper.openAppSettings(activity);
        if (listener != null) {
            listener.onClick(dialogInterface, i);
        }
    }
}
