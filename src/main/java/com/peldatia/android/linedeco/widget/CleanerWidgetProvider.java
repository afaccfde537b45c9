/*
 * Drives the memory-cleaner widget, whose drawing is done by AnimationWidgetController. A tap
 * broadcast from getButtonIntent refreshes the controller and schedules a delayed message on a
 * MemoryCleanHandler. The update action started through WidgetService runs updateWidget.
 * updateWidget and scheduleRefresh are synchronized on the class and share refreshHandler: while
 * the screen is on, a handler is created when none exists and given message 1 after 30 seconds.
 * When the screen is off, the pending message and the handler are dropped.
 */
package com.peldatia.android.linedeco.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.memoryCleaner.controller.AnimationWidgetController;

import java.util.concurrent.TimeUnit;

public class CleanerWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        // Broadcast by the PendingIntents built in getButtonIntent.
        if (action.equals("com.peldatia.pending_action.memory_clean")) {

            AnimationWidgetController.getInstance().refresh(context);
            scheduleRefresh(context);

        } else if (!TextUtils.isEmpty(action) && action.equals("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE")) {
            updateWidget(context);
        }
    }

    /**
     * Creates the handler only when none exists and at least one widget is placed, so repeated
     * calls don't queue extra messages.
     */
    private synchronized static void scheduleRefresh(Context context) {
        if (refreshHandler == null) {

            int[] appWidgetIds = getWidgetIds();
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                refreshHandler = new MemoryCleanHandler(context);
                refreshHandler.sendEmptyMessageDelayed(1, UPDATE_INTERVAL);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        AppLog.debug("MemoryCleaner", "onUpdate");
        context.startService(new Intent("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE").setClass(context, WidgetService.class));
    }

    /**
     * Shared by scheduleRefresh and updateWidget; null means no handler from here is holding a
     * delayed refresh.
     */
    static Handler refreshHandler;

    /**
     * Feeds only the timing log written outside the real server mode.
     */
    private static long lastUpdateTime = 0;
    static final long UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(30);

    /**
     * Returns at once when the manager reports no placed cleaner widget. With the screen on, it
     * makes sure a refresh is scheduled and resets the controller with setState(0, null). With the
     * screen off, it removes the pending message and drops the handler, so the next screen-on call
     * schedules afresh.
     */
    public synchronized static void updateWidget(Context context) {
        
        int[] appWidgetIds = getWidgetIds();
        
        if(appWidgetIds != null && appWidgetIds.length == 0) {
            return;
        }

        if (WidgetUtils.isScreenOn(context)) {
            scheduleRefresh(context);

            if (!ServerMode.isReal()) {
                long now = System.currentTimeMillis();
                // Milliseconds since the previous update, logged in whole seconds; the first call
                // measures from 0.
                long diff = now - lastUpdateTime;
                lastUpdateTime = now;
                AppLog.debug("MemoryCleaner", "메모리 클리너 업데이트 시간차: " + (diff / 1000) + "초");
            }

            AppLog.debug("MemoryCleaner", "CleanerWidgetProvider::update");
            AnimationWidgetController.getInstance().setState(0, null);

        } else {
            if (!ServerMode.isReal()) {
                AppLog.debug("MemoryCleaner", "onUpdate Screen is off");
            }

            AppLog.debug("MemoryCleaner", "onUpdate Screen is off");
            if (refreshHandler != null) {
                refreshHandler.removeMessages(1);
                refreshHandler = null;
            }
        }
    }

    /**
     * 버튼액션 인텐트 생성
     */
    public static PendingIntent getButtonIntent(Context context, int viewId) {
        // The view id is also the request code, so each button keeps its own PendingIntent even
        // though only the extra differs.
        Intent clickIntent = new Intent(context, CleanerWidgetProvider.class);
        clickIntent.setAction("com.peldatia.pending_action.memory_clean");
        clickIntent.putExtra("viewId", viewId);

        return PendingIntent.getBroadcast(context, viewId, clickIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Activity PendingIntent that opens the app's cleaner widget pack through its deep link, with
     * request code 0.
     */
    public static PendingIntent getOpenAppIntent(Context context) {
        Intent clickIntent = new Intent();
        clickIntent.setAction(Intent.ACTION_VIEW);
        clickIntent.setData(Uri.parse("linedeco://widgetpack/cleaner?from=this&fromWidget=true"));

        return PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        updateWidget(context);
        context.startService(new Intent("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE").setClass(context, WidgetService.class));
    }
    
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // After the removal, updateWidget returns early if no instance remains, and otherwise
        // reschedules as usual.
        updateWidget(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        updateWidget(context);
        // Drops the handler reference so a later scheduleRefresh can create a new one.
        refreshHandler = null;
        
    }

    private static int[] getWidgetIds() {
        // Widget ids are read through the application context rather than through a caller's
        // context.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(LineDecoApplication.getAppContext());
        ComponentName comName = new ComponentName(LineDecoApplication.getAppContext(), CleanerWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(comName);

        return appWidgetIds;
    }

    public static void stopAnimation() {
        // Resets the shared AnimationWidgetController instance.
        AnimationWidgetController.getInstance().reset();
    }
}
