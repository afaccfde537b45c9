/*
 * Shows the preview image for a newly reached item position one second later; every change posts
 * its own task, and none are cancelled.
 */
package com.peldatia.android.linedeco.ui.push;

import com.peldatia.android.linedeco.ui.customview.ItemChangeListener;

class ScrollPositionListener implements ItemChangeListener {

    final PushAgreementActivity activity;

    ScrollPositionListener(PushAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int position, int previousPosition) {
        this.activity.previewImageLayout.postDelayed(new DelayedPositionTask(this, position), 1000);
    }
}
