/*
 * Finishes the crop screen with its outcome: runs applyWallpaper, then sets RESULT_OK, or
 * RESULT_CANCELED with a "failCrop" extra of true, and posts DismissDialogRunnable to the UI
 * thread to close the progress dialog and finish.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.app.Activity;
import android.content.Intent;

class CropResultRunnable implements Runnable {

    final ImageCropActivity activity;

    CropResultRunnable(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean result = activity.applyWallpaper();
        if (result) {
            activity.setResult(Activity.RESULT_OK);
        } else {
            Intent intent = new Intent();
            intent.putExtra("failCrop", true);
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }

}
