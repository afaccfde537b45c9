/*
 * Click handler for the edit control on the shortcut confirm dialog; it only logs an analytics
 * event through FlurryTracker and leaves the dialog it holds untouched.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class ConfirmEditClickListener implements View.OnClickListener {
    final ShortcutMakeConfirmDialog dialog;

    ConfirmEditClickListener(ShortcutMakeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FlurryTracker.logTypedEvent(EventCode.DETAIL_ICON_APPS_ADDHOME_EDIT);
    }
}
