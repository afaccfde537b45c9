/*
 * Adapts an API result to a caller's Callback while a spinner is shown. On success it dismisses
 * the spinner and forwards the result; on error it dismisses it and shows a try-again toast. Once
 * the activity is finishing, neither path dismisses or forwards anything.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.dialog.SpinnerDialog;

/**
 * Raw types: the result reaches the callback unchecked, so it must match the T given to
 * fetchDecoById.
 */
class DialogResultCallback implements ResultCallback {
    final DecoDetailActivity activity;
    final SpinnerDialog dialog;
    final Callback callback;

    DialogResultCallback(DecoDetailActivity activity, SpinnerDialog dialog, Callback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
            callback.onResult(result);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
            // The error type is not used, so every error shows the same message.
            Toast.makeText(activity, activity.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
