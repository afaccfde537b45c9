/*
 * Click handler for the banner popup's two buttons. Go calls ApiManager.removeByTimestamp with the
 * popup sequence, logs POPUP_GO, opens the end page, saves the do-not-show choice and closes the
 * activity. Close logs POPUP_CANCEL, saves the choice and closes. Any other view id is ignored.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class BannerClickListener implements View.OnClickListener {

    final BannerPopupFragment fragment;

    BannerClickListener(BannerPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eventPopupDialog_goButton:
                if (fragment.banner != null) {
                    // The int popup sequence is widened to long for the call.
                    ApiManager.removeByTimestamp((long) fragment.banner.getPopupSeq());
                }
                FlurryTracker.logTypedEvent(EventCode.POPUP_GO);
                fragment.openEndPage();
                // The choice is saved before closeActivity finishes the activity.
                PopupEventPrefs.setDismissed(LineDecoApplication.getAppContext(), fragment.banner, this.fragment.doNotShowCheckBox.isChecked());
                fragment.closeActivity();
                break;
            case R.id.eventPopupDialog_closeButton:
                FlurryTracker.logTypedEvent(EventCode.POPUP_CANCEL);
                PopupEventPrefs.setDismissed(LineDecoApplication.getAppContext(), fragment.banner, this.fragment.doNotShowCheckBox.isChecked());
                fragment.closeActivity();
                break;
            default:
                break;
        }
    }

}
