/*
 * Click handler that only records the see-all search analytics event through FlurryTracker; the
 * click never uses the dialog reference it keeps.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class SeeAllSearchClickListener implements View.OnClickListener {
    final ShortcutAppChooserDialog dialog;

    SeeAllSearchClickListener(final ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FlurryTracker.logTypedEvent(EventCode.DETAIL_ICON_APPS_SEEALL_SEARCH);
    }
}
