/*
 * A broadcast receiver that restarts weather updates for the saved place whenever at least one
 * weather widget exists. If there are no weather widgets, it only logs.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.WidgetUtils;

/**
 * 시스템이 부팅되면 날씨 위젯이 있을 경우 갱신 알람을 다시 등록한다.
 */
public class WeatherRebootReceiver extends BroadcastReceiver {
    private final String tag = WeatherRebootReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is only logged, and the same work runs whatever action is delivered.
        AppLog.debug(tag, "onReceive:" + (intent == null ? "NULL" : intent.getAction()));
        int[] ids = WidgetUtils.getWidgetIdsByType(context, WidgetType.WEATHER);
        if (ids != null && ids.length > 0) {
            // The update uses the application context and the place last stored through
            // WeatherLocationHelper, not anything carried in the intent.
            WeatherUpdateLauncher.updateWithPlace(LineDecoApplication.getAppContext(), WeatherLocationHelper.loadSavedPlace()); // for boot
            AppLog.debug(tag, "update alarm");
        } else {
            AppLog.debug(tag, "update alarm FAIL");
        }
    }
}
