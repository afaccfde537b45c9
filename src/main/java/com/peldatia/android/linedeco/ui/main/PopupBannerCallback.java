/*
 * Starts popup events from the fetched banner list. The launcher is created on first use and kept
 * on the main activity, so later results reuse it.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.ui.popupevent.PopupEventLauncher;

class PopupBannerCallback implements ResultCallback<BasePopupBannerList> {

    final MainActivity activity;

    PopupBannerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BasePopupBannerList result) {
        // Skipped when the activity is finishing or the list is null, so no popup starts on a
        // closing screen.
        if (!activity.isFinishing() && result != null) {
            if (activity.popupEventLauncher == null) {
                activity.popupEventLauncher = new PopupEventLauncher();
            }
            activity.popupEventLauncher.start(result, activity, activity.shouldShowEventPopup());
        }

    }

    @Override
    public void onError(ErrorType errorType) {

    }
}
