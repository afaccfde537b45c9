/*
 * Handles a tap on a heads-up push notification. It cancels the notification at the stored
 * position and opens the message's link through the app recommendation manager. Swipes do nothing.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.Context;

import com.peldatia.android.linedeco.recommend.AppRecommendManager;

final class PushClickAction implements HeadUpCallback {

    final Context context;
    final int position;
    final PushMessage pushController;

    PushClickAction(Context context, int position, PushMessage message) {
        this.context = context;
        this.position = position;
        this.pushController = message;
    }

    @Override
    public void onTap() {
        PushNotification.cancel(context, position);

        AppRecommendManager.launchAppWithCampaign(context, pushController.getLinkUrl());
    }

    @Override
    public void onSwipe() {

    }

}
