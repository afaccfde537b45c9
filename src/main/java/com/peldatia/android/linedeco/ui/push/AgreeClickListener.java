/*
 * Handles the start button on the push agreement screen: it records consent, schedules the first
 * retention reminder, then hands off the launch intent and closes the activity.
 */
package com.peldatia.android.linedeco.ui.push;

import android.view.View;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;

class AgreeClickListener implements View.OnClickListener {

    final PushAgreementActivity activity;

    AgreeClickListener(PushAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceHelper.getLastPushAcceptTime() != 0) {
            PreferenceHelper.setReceiveNoti(true);
        }
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis());
        // A true first-run flag forces reminder 1 to be scheduled; otherwise scheduleFirst only
        // reschedules one already pending.
        RetentionPushScheduler.scheduleFirst(LineDecoApplication.getAppContext(), activity.isFirstRun());
        this.activity.handleLaunchIntent();
        this.activity.finish();
    }
}
