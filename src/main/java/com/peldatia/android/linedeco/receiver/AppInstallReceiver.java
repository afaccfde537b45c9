/*
 * Reacts to a package-added broadcast for a fresh install by doing two independent things. First
 * it may schedule a local push about the new app, then it starts AppRecommendService with action
 * type 1 and the installed package name. The push path has three gates: two PreferenceHelper
 * checks and a non-empty app label. The recommendation path only needs the intent's data URI, and
 * neither path depends on the other's result.
 */
package com.peldatia.android.linedeco.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.linedeco.InstallAppIconPushService;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.recommend.AppRecommendService;
import com.peldatia.android.linedeco.ui.push.PushAlarmScheduler;
import com.peldatia.android.linedeco.util.AppInfoUtil;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }

        String action = intent.getAction();
        // compareTo returns 0 only for an exact match, so any other action ends here.
        int c = Intent.ACTION_PACKAGE_ADDED.compareTo(action);
        if (c != 0) {
            return;
        }

        // EXTRA_REPLACING is true when a package is reinstalled over an existing one, so only
        // first-time installs continue.
        boolean isUpdateApp = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (isUpdateApp) {
            return;
        }

        handleInstallPush(context, intent);

        startAppRecommendService(intent);

    }

    private void startAppRecommendService(Intent intent) {
        Uri data = intent.getData();
        if(data == null){
            return;
        }
        AppLog.debug("AppInstallReceiver","startAppRecommendService()");

        final Context appContext = LineDecoApplication.getAppContext();
        final Intent intentObj = new Intent(appContext, AppRecommendService.class);
        // For a package URI the scheme-specific part is the bare package name, for example
        // com.example.app.
        intentObj.putExtras(AppRecommendService.createExtras(1, data.getSchemeSpecificPart()));
        LineDecoApplication.getAppContext().startService(intentObj);
    }

    private void handleInstallPush(Context context, Intent intent) {
        // Both preference gates must pass before any alarm is scheduled.
        if (!PreferenceHelper.isWeatherUpdateDue()) {
            return;
        }
        if (!PreferenceHelper.isReceiveNoti()) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            String packageName = data.getSchemeSpecificPart();
            String appName = AppInfoUtil.getAppLabel(packageName);

            // An app without a readable label gets no push.
            if (StringUtils.isEmpty(appName)) {
                return;
            }

            // The time is recorded under key 1001 only after the alarm has been handed to the
            // scheduler.
            PushAlarmScheduler.scheduleAlarm(0, createInstallPendingIntent(context, appName, packageName));
            PreferenceHelper.setLocalNotiTime(1001, System.currentTimeMillis());
        }
    }

    private PendingIntent createInstallPendingIntent(Context context, String appName, String packageName) {
        Intent iconPushintent = new Intent(context, InstallAppIconPushService.class);
        iconPushintent.putExtras(InstallAppIconPushService.createArguments(appName, packageName));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and replaces its
        // extras. A second install before the alarm fires therefore carries the latest app's name
        // and package.
        return PendingIntent.getService(context, 0, iconPushintent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
