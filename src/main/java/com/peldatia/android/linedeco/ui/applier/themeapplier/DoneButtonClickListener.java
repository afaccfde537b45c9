/*
 * Starts adding the selected icons to the home screen when the done button is tapped, and logs an
 * analytics event.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class DoneButtonClickListener implements View.OnClickListener {

    final ApplyThemeIconsFragment fragment;

    DoneButtonClickListener(ApplyThemeIconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Disabled first so a second tap cannot start another apply;
        // IconApplyProgressListener.onFinished enables it again.
        fragment.doneButton.setEnabled(false);
        fragment.addIconsToHome();
        FlurryTracker.logTypedEvent(EventCode.DETAIL_PACK_ICON_ADDHOME); // 다음 버튼 눌렀을 경우
    }
}
