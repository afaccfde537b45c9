package com.peldatia.android.linedeco.ui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.recommend.AppRecommendManager;

public class PushNotification$Receiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        AppRecommendManager.launchAppWithCampaign(context, intent.getStringExtra("packageName"));
    }
}
