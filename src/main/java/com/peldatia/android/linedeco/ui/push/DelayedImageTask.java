/*
 * Deferred step that swaps the preview background to one of the activity's image drawables.
 */
package com.peldatia.android.linedeco.ui.push;

class DelayedImageTask implements Runnable {

    final PushAgreementActivity activity;
    final int index;

    DelayedImageTask(PushAgreementActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // index must lie within images, or this throws ArrayIndexOutOfBoundsException when it
        // runs.
        this.activity.previewBackgroundImageView.setImageDrawable(this.activity.images[this.index]);
    }
}
