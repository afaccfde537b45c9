/*
 * Draws the clock widget and pushes the image to every placed instance of it. The clock data is
 * loaded from the applied clock's folder the first time it is needed and kept in a static field
 * shared by all calls. onUpdate draws at once and starts WidgetService, which broadcasts
 * ACTION_UPDATE back to onReceive to redraw. resetState empties the cache, so the next
 * updateWidget loads the clock again.
 */
package com.peldatia.android.linedeco.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.widget.clockdata.ClockWidgetData;

/**
 * Clock widget provider. The applied clock is loaded once and drawn for the current time on each
 * ACTION_UPDATE from WidgetService; without one the default image shows.
 */
public class ClockWidgetProvider extends AppWidgetProvider {
    /**
     * Stays null while no readable data.json exists, so each update tries the load again until one
     * succeeds.
     */
    private static ClockWidgetData widgetData;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Draws now rather than waiting for the service's first broadcast.
        updateWidget(context);
        context.startService(new Intent(WidgetService.ACTION_UPDATE).setClass(context, WidgetService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Other actions are left to super.onReceive, which routes the framework's update broadcast
        // to onUpdate.
        if (WidgetService.ACTION_UPDATE.equals(intent.getAction())) {
            updateWidget(context);
        }
    }

    public static void updateWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ClockWidgetProvider.class));
        // One RemoteViews is shared by every instance, so all placed clocks show the same image.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clock_2x2);
        if (widgetData == null) {
            widgetData = WidgetManager.loadWidgetData(context, DecoFileUtil.getWidgetCurrentDirectory(WidgetType.CLOCK), ClockWidgetData.class);
        }
        // The load found nothing, so the default image is shown instead.
        if (widgetData == null) {
            views.setImageViewResource(R.id.clock, WidgetType.CLOCK.getDefaultImageId());
        } else {
            views.setImageViewBitmap(R.id.clock, WidgetManager.renderBitmap(context, widgetData));
        }
        // With no clock placed the array is empty and nothing is pushed.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * The next updateWidget() loads the applied clock again.
     */
    public static void resetState() {
        widgetData = null;
    }
}
