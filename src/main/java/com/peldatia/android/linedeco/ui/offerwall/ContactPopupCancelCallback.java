/*
 * Confirm callback for the contact popup that logs CONTACT_POPUP_CANCEL through FlurryTracker when
 * invoked. It holds the detail activity that created it.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.dialog.ConfirmCallback;

class ContactPopupCancelCallback implements ConfirmCallback {

    final OfferwallDetailActivity activity;

    ContactPopupCancelCallback(OfferwallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FlurryTracker.logTypedEvent(EventCode.CONTACT_POPUP_CANCEL);
    }

}
