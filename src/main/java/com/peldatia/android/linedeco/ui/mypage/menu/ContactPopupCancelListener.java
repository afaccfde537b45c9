/*
 * Logs the contact-popup cancel event; SettingFragment registers it as the contact dialog's
 * confirm callback.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.dialog.ConfirmCallback;

class ContactPopupCancelListener implements ConfirmCallback{
    final SettingFragment fragment;

    ContactPopupCancelListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        FlurryTracker.logTypedEvent(EventCode.CONTACT_POPUP_CANCEL);
    }
}
