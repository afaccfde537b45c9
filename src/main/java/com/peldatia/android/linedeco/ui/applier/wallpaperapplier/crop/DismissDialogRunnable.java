/*
 * Runs on the UI thread after cropping. It dismisses and clears the activity's progress dialog if
 * it is still showing and the activity is not finishing, then always finishes the activity.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

class DismissDialogRunnable implements Runnable {

    final CropResultRunnable parent;

    DismissDialogRunnable(CropResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!parent.activity.isFinishing()) {
            if (null != parent.activity.progressDialog && parent.activity.progressDialog.isShowing()) {
                parent.activity.progressDialog.dismiss();
                parent.activity.progressDialog = null;
            }
        }

        parent.activity.finish();
    }
}
