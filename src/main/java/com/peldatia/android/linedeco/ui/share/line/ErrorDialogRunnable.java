/*
 * Builds and shows an ErrorDialog for one ErrorType when run, so the dialog can be posted from a
 * callback. The positive button only dismisses the dialog. The optional dismiss listener lets the
 * caller react once the dialog has closed.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.content.DialogInterface;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;

class ErrorDialogRunnable implements Runnable {

    final BaseLineShareActivity activity;
    final ErrorType errorType;
    final DialogInterface.OnDismissListener dismissListener;

    ErrorDialogRunnable(BaseLineShareActivity activity, ErrorType errorType, DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.errorType = errorType;
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        ErrorDialog dialog = new ErrorDialog(activity);
        dialog.showError(errorType);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.android_ok), new DismissOnClickListener(this));

        // When the listener is null, the dialog's default dismiss handling is left in place.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        // Skipped while the activity is finishing, because its window may already be going away.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
