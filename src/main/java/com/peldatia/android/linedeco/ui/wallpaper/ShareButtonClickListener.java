/*
 * Handles taps on the share button. Nothing happens until deco has a thumbnail URL. After that, a
 * past-free deco gets a plain share dialog, and any other deco logs a share event and opens the
 * activity's share dialog.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.text.TextUtils;
import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.util.ShareDialogs;

class ShareButtonClickListener implements View.OnClickListener {

    final WallpaperCollectionActivity activity;

    ShareButtonClickListener(WallpaperCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(TextUtils.isEmpty(activity.deco.getThumbnailUrl())) return;

        if (activity.deco.isPastFree()) {
            ShareDialogs.createShareDialog(activity).show();
        } else {
            FlurryTracker.logTypedEvent(EventCode.COLLECTION_END_WALLPAPER_SHARE);
            activity.showShareDialog();
        }
    }
}
