/*
 * Shows a list of popup banners one after another, launching an activity for each popup and
 * waiting for its result. A RESULT_OK result for request code 1231 launches the next popup, and
 * any other result ends the chain while keeping the list. The list runs out or the activity is no
 * longer alive calls reset, which clears both the list and the activity. saveState and
 * restoreState carry the list across activity recreation so startWithList can resume it.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.util.ActivityHelper;

public class PopupEventLauncher {

    private static final String TAG = PopupEventLauncher.class.getSimpleName();

    private Activity activity = null;
    private BasePopupBannerList popupList = null;

    public void start(final BasePopupBannerList popups, final Activity activity, final boolean keepCursor) {
        popupList = popups;
        this.activity = activity;

        if (popupList != null) {
            // The cursor is rewound with the negated keepCursor flag before the first popup is
            // taken.
            popupList.moveToFirst(!keepCursor);
            showNext();
        }
    }

    public void startWithList(final Activity activity, final boolean keepCursor) {
        // Reuses the stored list, for example one restored by restoreState; after a reset the list
        // is null and nothing is shown.
        start(popupList, activity, keepCursor);
    }

    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {

        switch (requestCode) {
            case 1231:
                // Results other than OK stop the chain without resetting, so the list stays
                // available to startWithList.
                if (resultCode == Activity.RESULT_OK) {
                    showNext();
                }

                break;
        }
    }

    private boolean showNext() {
        boolean result;

        BasePopupBannerList.IBasePopup event = nextPopup();
        if (event == null) {
            reset();
            result = false;
        } else {
            result = showPopup(event);
        }

        return result;
    }

    private boolean showPopup(BasePopupBannerList.IBasePopup popupEvent) {
        boolean result;

        if (popupEvent == null) {
            reset();
            result = false;
        } else {
            result = launchActivity(popupEvent);

            if (!result)
                reset();
        }

        return result;
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putSerializable("popup_banner_list", popupList);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.popupList = (BasePopupBannerList) savedInstanceState.getSerializable("popup_banner_list");
        }
    }

    public void reset() {
        activity = null;
        popupList = null;
    }

    private boolean launchActivity(BasePopupBannerList.IBasePopup popupEvent) {
        boolean result = false;

        // A dead or missing activity makes this return false, and showPopup then resets the
        // launcher.
        if (ActivityHelper.isActivityAlive(activity)) {
            Intent intent = new Intent(activity, PopupEventActivity.class);
            intent.putExtra("popup_event_info", popupEvent);
            // CLEAR_TOP lets a fresh launch replace an existing popup activity above it in the
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 1231);

            activity.overridePendingTransition(R.anim.enter_dialog, R.anim.exit_dialog);

            result = true;
        }

        return result;
    }

    private BasePopupBannerList.IBasePopup nextPopup() {
        // An empty list yields null here, which ends the chain through reset in showNext.
        return popupList == null || popupList.isEmptyEvent() ? null : popupList.getNext();
    }


}
