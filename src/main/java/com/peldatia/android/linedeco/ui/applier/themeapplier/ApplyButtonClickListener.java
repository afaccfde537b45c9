/*
 * Handles the apply tap on the edit-icons activity. It uses the activity's unusedFlag to block
 * re-entry, shows the progress dialog if there is one, and runs applyIcons. It then asks the
 * dialog to complete after 2000 ms and hand off to DialogDismissListener, which finishes the
 * activity and clears the flag again.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.util.ActivityHelper;

class ApplyButtonClickListener implements View.OnClickListener {

    final ApplyThemeEditIconsActivity activity;

    ApplyButtonClickListener(ApplyThemeEditIconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The flag stays true until DialogDismissListener.onComplete resets it, so repeated taps
        // while the dialog runs are ignored; nothing happens at all if the activity is no longer
        // alive.
        if (!activity.unusedFlag && ActivityHelper.isActivityAlive(activity)) {
            activity.unusedFlag = true;
            if (activity.progressDialog != null && !activity.progressDialog.isShowing()) activity.progressDialog.show();
            activity.applyIcons();

            // The finish-with-result path runs only through this completion callback, so it
            // depends on the activity having a non-null dialog.
            if (activity.progressDialog != null)
                activity.progressDialog.completeAfter(2000, new DialogDismissListener(ApplyButtonClickListener.this));

            FlurryTracker.logTypedEvent(EventCode.APPLY_PACK_EDIT_ICONS_APPLY);
        }
    }
}
