/*
 * Draws the battery home-screen widget and answers taps on it. Broadcasts arrive in onReceive: the
 * update action re-renders every placed instance through updateWidget. The tap action re-renders
 * and then opens the system power-usage screen, or the app's battery widget pack when no design is
 * loaded or no activity handles power usage. onUpdate and onEnabled start WidgetService with the
 * update action. The loaded design and the last rendered bitmap are static fields shared by all
 * instances, so the design is read from disk once, until resetCache clears it.
 */
package com.peldatia.android.linedeco.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.clockdata.BatteryWidgetData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class BatteryWidgetProvider extends AppWidgetProvider {
    private static final String TAG = BatteryWidgetProvider.class.getSimpleName();
    /**
     * Bitmap most recently handed to RemoteViews on the direct path; the next direct render
     * recycles it.
     */
    private static Bitmap lastBitmap;
    /**
     * Design loaded from the current battery widget directory. Null means it is not loaded yet or
     * nothing was found, and both updateWidget and handlePendingAction treat null as no design.
     */
    private static BatteryWidgetData widgetData;
    private static WidgetType widgetType = WidgetType.BATTERY;

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        AppLog.debug(TAG, "widget onUpdate");
        // Only starts WidgetService; nothing is drawn here.
        context.startService(new Intent("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE").setClass(context, WidgetService.class));
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        // The superclass dispatches the standard widget broadcasts to onUpdate, onEnabled and the
        // others before the custom actions below are checked.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE")) {
                updateWidget(context);
                AppLog.debug(TAG,"context " + "ACTION_UPDATE_WIDGET " + intent.getAction());
            } else if (action.equals("com.peldatia.pending_action.battery")) {
                // Reached through the PendingIntent from getClickIntent when any instance is
                // tapped.
                handlePendingAction(context);
            }
        }

        AppLog.debug(TAG,"context " + intent.getAction());
    }

    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        // Renders at once with the cached or freshly loaded design, then starts WidgetService as
        // onUpdate does.
        updateWidget(context);
        context.startService(new Intent("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE").setClass(context, WidgetService.class));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * Builds one RemoteViews and pushes it to every placed battery widget. The design is loaded
     * only while widgetData is null, and with no design the default image of WidgetType.BATTERY is
     * shown. Any exception while loading, rendering or writing the file falls back to the default
     * image. In that case no click intent is attached, because that step sits inside the same try.
     */
    public static void updateWidget(final Context context) {
        long beginTime = System.currentTimeMillis();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        ComponentName comName = new ComponentName(context, BatteryWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(comName);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_battery_2x2);
        try {
            if (widgetData == null) {
                widgetData = WidgetManager.loadWidgetData(context,
                        DecoFileUtil.getWidgetCurrentDirectory(WidgetType.BATTERY), BatteryWidgetData.class);
                AppLog.debug(TAG,"drrra1 " + widgetData);
            }

            if (widgetData == null) {
                views.setImageViewResource(R.id.battery, widgetType.getDefaultImageId());
            } else {
                Bitmap bitmap = WidgetManager.renderBitmap(context, widgetData);
                // The bitmap goes into RemoteViews directly only on Honeycomb or later and when
                // isWidgetLargerThanScreen() is false. Otherwise it is written to a PNG file and the view
                // is given the file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !WidgetUtils.isWidgetLargerThanScreen(context, widgetData)) {
                    views.setImageViewBitmap(R.id.battery, bitmap);
                    AppLog.debug(TAG,"drrra2 " + bitmap);

                    // The previous render is recycled only after the new one is in the views, so
                    // at most one rendered bitmap stays referenced from here.
                    if (lastBitmap != null) {
                        if (!lastBitmap.isRecycled()) {
                            lastBitmap.recycle();
                            lastBitmap = null;
                        }
                    }

                    lastBitmap = bitmap;

                } else {
                    FileOutputStream bitmapFos = null;
                    if (bitmap != null) {
                        bitmapFos = context.openFileOutput("cachedbatterywidget.png", Context.MODE_PRIVATE);
                        // PNG is lossless, so the quality of 90 is ignored; the private file is
                        // rewritten on each render.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, bitmapFos);
                        if (bitmapFos != null) {
                            bitmapFos.flush();
                            bitmapFos.close();
                        }
                    }

                    // When bitmap is null the file keeps whatever the last render wrote, and the
                    // URI still points at it.
                    File useFile = context.getFileStreamPath("cachedbatterywidget.png");
                    // RemoteViews replays its actions in order, so the default image is applied
                    // first and the file URI then replaces it.
                    views.setImageViewResource(R.id.battery, widgetType.getDefaultImageId());
                    views.setImageViewUri(R.id.battery, Uri.fromFile(useFile));

                    // This bitmap was not put into the views, so it is recycled at once.
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
            views.setOnClickPendingIntent(R.id.main_layout, getClickIntent(context));
        } catch (Exception e) {
            views.setImageViewResource(R.id.battery, widgetType.getDefaultImageId());
        }
        try {
            // Every instance receives the same views, and exceptions from the manager are caught
            // and dropped here.
            for (int i = 0; i < appWidgetIds.length; i++) {
                int appWidgetId = appWidgetIds[i];
                AppLog.debug(TAG,"uppdass " + appWidgetId);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            AppLog.debug(TAG,"uppdass comple");
        } catch (Exception e) {
        }
    }


    /**
     * Request code 0 and only FLAG_IMMUTABLE, so every battery widget shares this one PendingIntent.
     */
    private static PendingIntent getClickIntent(Context context) {
        Intent clickIntent = new Intent(context, BatteryWidgetProvider.class);
        clickIntent.setAction("com.peldatia.pending_action.battery");
        return PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens the system power-usage screen when at least one activity resolves the intent,
     * otherwise the widget pack.
     */
    private static void openPowerUsage(Context context) {
        Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        if (list != null && list.size() > 0) {
            context.startActivity(intent);
        } else {
            openWidgetPack(context);
        }
    }

    /**
     * Opens the app's battery widget pack through its linedeco deep link, marked as coming from
     * the widget. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context has no task to
     * start an activity in.
     */
    private static void openWidgetPack(Context context) {
        Intent executeIntent = new Intent();
        executeIntent.setAction(Intent.ACTION_VIEW);
        executeIntent.setData(Uri.parse("linedeco://widgetpack/battery?from=this&fromWidget=true"));
        executeIntent.putExtra("startClockService", true);
        executeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(executeIntent);
    }

    /**
     * updateWidget runs first so that widgetData is loaded if a design exists. The null check
     * after it then picks between the widget pack and the power-usage screen.
     */
    private static void handlePendingAction(Context context) {
        updateWidget(context);
        if (widgetData == null) {
            openWidgetPack(context);
        } else {
            openPowerUsage(context);
        }
    }

    /**
     * Clears only the cached design, so the next updateWidget reloads it from disk; lastBitmap is
     * left as it is.
     */
    public static void resetCache() {
        widgetData = null;
    }
}
