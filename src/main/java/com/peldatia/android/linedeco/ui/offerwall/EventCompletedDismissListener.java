/*
 * Closes the detail activity when the free-point dialog is dismissed. Result 2000 is set before
 * finish so the code is delivered with it.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.DialogInterface;

class EventCompletedDismissListener implements DialogInterface.OnDismissListener {

    final EventCompletedCallback owner;

    EventCompletedDismissListener(EventCompletedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.setResult(2000);
        owner.activity.finish();
    }

}
