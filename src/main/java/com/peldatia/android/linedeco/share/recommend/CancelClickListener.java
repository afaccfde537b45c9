/*
 * Handles the cancel button of the recommend popup by dismissing the window and then logging a
 * cancel event chosen by the ShareSource the popup was built for.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.view.View;
import android.widget.PopupWindow;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class CancelClickListener implements View.OnClickListener {
    final RecommendPopupFactory popupFactory;
    final PopupWindow window;
    final ShareSource source;

    CancelClickListener(RecommendPopupFactory popupFactory, PopupWindow window, ShareSource source) {
        this.popupFactory = popupFactory;
        this.window = window;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        popupFactory.dismissWindow(window);

        // The three like sources have their own cancel codes and the three pack-use sources share
        // one; any other source, including the wallpaper-detail ones, WALLPAPER_LIKE_SHARE, the
        // collection ones or null, only dismisses.
        if (source == ShareSource.PACK_LIKE_SHARE) {
            FlurryTracker.logTypedEvent(EventCode.PACK_LIKE_SHARE_CANCEL);
        } else if (source == ShareSource.ICON_LIKE_SHARE) {
            FlurryTracker.logTypedEvent(EventCode.ICON_LIKE_SHARE_CANCEL);
        } else if (source == ShareSource.WIDGET_LIKE_SHARE) {
            FlurryTracker.logTypedEvent(EventCode.WIDGET_LIKE_SHARE_CANCEL);
        } else if (source == ShareSource.AFTER_APPLY_WALLPAPER_AT_PACK ||
                source == ShareSource.AFTER_SAVE_TO_GALLERY_AT_PACK ||
                source == ShareSource.AFTER_KEEP_CURRENT_WALLPAPER_AT_PACK) {
            // For example, cancelling after AFTER_SAVE_TO_GALLERY_AT_PACK logs
            // PACK_USE_SHARE_CANCEL.
            FlurryTracker.logTypedEvent(EventCode.PACK_USE_SHARE_CANCEL);
        } else if (source == ShareSource.AFTER_APPLY_WIDGET) {
            FlurryTracker.logTypedEvent(EventCode.WIDGET_USE_SHARE_CANCEL);
        }
    }
}
