/*
 * Saves the cropped profile image and sets RESULT_OK on success or RESULT_CANCELED on failure. It
 * then hands dialog dismissal and activity finishing to DismissDialogRunnable on the UI thread,
 * which reads back both fields.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.app.Activity;

import com.peldatia.android.linedeco.ui.dialog.ProcessingDialog;

class ResultRunnable implements Runnable {
    final ProfileCropActivity activity;
    final ProcessingDialog dialog;

    ResultRunnable(ProfileCropActivity activity, ProcessingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (activity.saveCroppedImage()) {
            activity.setResult(Activity.RESULT_OK);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }

}
