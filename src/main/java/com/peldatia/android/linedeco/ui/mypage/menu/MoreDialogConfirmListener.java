/*
 * Runs when the rate-us dialog opened from settings is dismissed. It moves the rating flow on from
 * its third stage, then posts the "more" flag with the inverse of sendQ.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.dialog.RateUsListener;
import com.peldatia.android.linedeco.ui.playguide.RatingHelper;

class MoreDialogConfirmListener implements RateUsListener {
    final SettingFragment fragment;

    MoreDialogConfirmListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog, boolean sendQ) {
        RatingHelper.advanceFromStageThree();
        ApiManager.postStringFlag("more", !sendQ);
    }
}
