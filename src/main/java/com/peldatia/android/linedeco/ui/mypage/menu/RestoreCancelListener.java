/*
 * Handles the cancel button of the icon-restore popup by logging a cancel event to the analytics
 * tracker and then closing the dialog.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class RestoreCancelListener implements DialogInterface.OnClickListener{
    final SettingFragment owner;
    RestoreCancelListener(SettingFragment owner){

        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The event is logged before the dismiss, so it is recorded even though the dialog goes
        // away.
        FlurryTracker.logTypedEvent(EventCode.RESTORE_ICONS_POPUP_CANCEL_BUTTON);
        dialog.dismiss();
    }
}
