/*
 * Draws the calendar home-screen widget, lets the user step to earlier or later months, and
 * answers taps on it. Broadcasts arrive in onReceive, which may reset the displayed-date fields
 * and routes button and tap actions to handleButtonClick and handlePendingAction. It then calls
 * updateWidget for any non-empty action. updateWidget skips all work while isDisplayedDateCurrent
 * reports that the day already drawn still fits. Otherwise it renders the cached design for
 * todayCalendar or customCalendar and records the day it drew. All state is static, so every
 * instance shows the same month, and a chosen month falls back to today after three hours or when
 * the day changes.
 */
package com.peldatia.android.linedeco.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.clockdata.ClockObject;
import com.peldatia.android.linedeco.widget.clockdata.ClockWidgetData;
import com.peldatia.android.linedeco.widget.memoryCleaner.controller.AnimationWidgetController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CalendarWidgetProvider extends AppWidgetProvider {
    private static final String TAG = CalendarWidgetProvider.class.getSimpleName();
    private static Bitmap lastBitmap;
    private static ClockWidgetData widgetData;
    /**
     * Month, year and day last drawn, in Calendar field numbering where month 0 is January. A
     * value of -1 means nothing has been drawn and forces the next updateWidget to redraw. They
     * are boxed, and each comparison below pairs them with an int, which unboxes them so values
     * are compared.
     */
    private static Integer displayedMonth = -1;
    private static Integer displayedYear = -1;
    private static Integer displayedDay = -1;
    private static final WidgetType widgetType = WidgetType.CALENDAR;
    /**
     * The day taken as today at the last redraw; isDisplayedDateCurrent compares it with the clock
     * to notice that the day has rolled over.
     */
    private static Calendar todayCalendar = Calendar.getInstance();
    /**
     * Month the user stepped to with the prev and next buttons, which handleButtonClick always
     * sets to day 1.
     */
    private static Calendar customCalendar = Calendar.getInstance();
    private static boolean customDateActive = false;
    /**
     * Clock time of the last prev or next tap. A value of 0 means unset, and the timeout check
     * then never fires.
     */
    private static long customDateSetTime = 0;
    /**
     * Three hours, 10,800,000 ms, after which a chosen month is dropped in favour of today.
     */
    private static final long customDateTimeout = TimeUnit.HOURS.toMillis(3);

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        AppLog.debug(TAG, "Calendar Widget onUpdate");
        context.startService(new Intent("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE").setClass(context, WidgetService.class));
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        AppLog.debug(TAG,"onReceive:" + intent.getAction());
        // A system update or enable clears the displayed date, so the updateWidget call further
        // down can't skip the redraw.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) ||
                action.equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) {
            displayedMonth = -1;
            displayedYear = -1;
            displayedDay = -1;
        }

        // Deleted and disabled broadcasts draw nothing and only clear the displayed date.
        if (!action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED) &&
                !action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
            if (action.equals("com.peldatia.pending_action.skin_calendar")) {
                handleButtonClick(context, intent);
            }

            if (action.equals("com.peldatia.pending_action.calendar")) {
                handlePendingAction(context);
            }

            // This runs after the handlers above, so a button or tap broadcast leads to a second
            // updateWidget call. That call normally returns early, because the displayed date now
            // matches.
            if (!TextUtils.isEmpty(action)) {
                updateWidget(context);
            }
        } else {
            displayedMonth = -1;
            displayedYear = -1;
            displayedDay = -1;
        }
    }

    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        updateWidget(context);
        context.startService(new Intent("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE").setClass(context, WidgetService.class));
        AppLog.debug(TAG, "onEnabled");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppLog.debug(TAG, "onDisabled");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AppLog.debug(TAG, "onDeleted");
    }

    /**
     * Decides whether updateWidget can skip drawing. It returns true only when a date has been
     * drawn and that date equals customCalendar's while a month is chosen, or equals the real
     * current date otherwise. An expired choice, or a day rollover since todayCalendar was taken,
     * turns the choice off and returns false, so the caller redraws. For example, if the widget
     * drew day 14 and the clock now reads day 15, the plain branch sees different days and returns
     * false.
     */
    private static boolean isDisplayedDateCurrent() {
        boolean result = false;

        AppLog.debug(TAG, " displayedDate: Y:" + displayedYear + "M:" + displayedMonth + "D:" + displayedDay);

        if (displayedMonth >= 0 && displayedYear >= 0 && displayedDay >= 0) {
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            AppLog.debug(TAG, "currentDate: Y:" + currentYear + ",M:" + currentMonth + ",D:" + currentDay);

            if (customDateActive) {
                // A customDateSetTime of 0 never expires here.
                if (customDateSetTime > 0 && (System.currentTimeMillis() - customDateSetTime) > customDateTimeout) {
                    customDateActive = false;
                    customCalendar = Calendar.getInstance();
                    customDateSetTime = 0;
                } else {
                    boolean dateChanged = !(todayCalendar.get(Calendar.MONTH) == currentMonth &&
                            todayCalendar.get(Calendar.YEAR) == currentYear &&
                            todayCalendar.get(Calendar.DAY_OF_MONTH) == currentDay);

                    if (dateChanged) {
                        AppLog.debug(TAG, "CustomDate && dateChanged");
                        // today changed, so fall back to the real date
                        customDateActive = false;
                        customCalendar = Calendar.getInstance();
                    } else {
                        AppLog.debug(TAG, "RealDate");
                        if (displayedMonth == customCalendar.get(Calendar.MONTH) &&
                                displayedYear == customCalendar.get(Calendar.YEAR) &&
                                displayedDay == customCalendar.get(Calendar.DAY_OF_MONTH)) {
                            result = true;
                        }
                    }
                }
            } else {
                if (displayedMonth == currentMonth &&
                        displayedYear == currentYear &&
                        displayedDay == currentDay) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * True when the design draws something calendar-specific. That is an object with a
     * calendarType, or a text object whose key, after date placeholders are filled in, is found in
     * that object's resources. A null or empty object list gives false, and updateWidget then
     * shows the default layout.
     */
    private static boolean hasCalendarContent() {
        boolean result = false;

        if (widgetData != null && widgetData.getObjectList() != null) {
            ArrayList<ClockObject> objectArray = widgetData.getObjectList();

            if (objectArray.size() > 0) {
                for (ClockObject object : objectArray) {
                    if (object.calendarType != null) {
                        result = true;
                        break;
                    }

                    if (object.text != null) {
                        String key = WidgetUtils.replaceDatePlaceholders(widgetData, object.text);
                        if (object.resources != null && object.resources.containsKey(key)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Renders the calendar into every placed instance, unless isDisplayedDateCurrent reports that
     * the drawn date is still right, in which case nothing is pushed. On a redraw, todayCalendar
     * is first re-read from the clock. The design is loaded once and cached, and its tempCalendar
     * is pointed at the active calendar before rendering. Afterwards the drawn month, year and day
     * are read back from tempCalendar. Any exception falls back to the default layout and image
     * with the tap intent attached.
     */
    public static void updateWidget(final Context context) {
        AppLog.debug(TAG, "update START");

        long beginTime = System.currentTimeMillis();

        if (!isDisplayedDateCurrent()) {
            todayCalendar = Calendar.getInstance();
        } else {
            return;
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        ComponentName comName = new ComponentName(context, CalendarWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(comName);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar_2x2);
        // All three navigation buttons start hidden; bindCalendarButtons shows them only when the
        // design asks for them.
        views.setViewVisibility(R.id.prev_button, View.GONE);
        views.setViewVisibility(R.id.today_button, View.GONE);
        views.setViewVisibility(R.id.next_button, View.GONE);

        try {
            if (widgetData == null) {
                widgetData = WidgetManager.loadWidgetData(context,
                        DecoFileUtil.getWidgetCurrentDirectory(widgetType), ClockWidgetData.class);

                if (widgetData != null) {
                    if (customDateActive) {
                        widgetData.tempCalendar = customCalendar;
                    } else {
                        widgetData.tempCalendar = todayCalendar;
                    }
                }
            }

            if (widgetData != null) {
                boolean hasContent = hasCalendarContent();

                // A design with no calendar content gets the default layout and image instead of a
                // render.
                if (!hasContent) {
                    views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar_2x2_default);
                    views.setOnClickPendingIntent(R.id.main_layout, getClickIntent(context));
                    views.setImageViewResource(R.id.widget_canvas, widgetType.getDefaultImageId());
                } else {
                    // Set again here because the cached design may have been loaded on an earlier
                    // call, when today or the chosen month was different.
                    if (customDateActive) {
                        widgetData.tempCalendar = customCalendar;
                    } else {
                        widgetData.tempCalendar = todayCalendar;
                    }

                    Bitmap bitmap = WidgetManager.renderBitmap(context, widgetData);

                    // The bitmap goes into RemoteViews directly only on Honeycomb or later and
                    // when the widget is no larger than the screen. Otherwise it is also written
                    // to a file and goes in scaled down.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !WidgetUtils.isWidgetLargerThanScreen(context, widgetData)) {
                        views.setImageViewBitmap(R.id.widget_canvas, bitmap);


                        // The previous render is recycled only after the new one is in the views,
                        // so at most one bitmap from this path stays referenced.
                        if (lastBitmap != null) {
                            if (!lastBitmap.isRecycled()) {
                                lastBitmap.recycle();
                                lastBitmap = null;
                                AppLog.debug(TAG, "bitmap recycle()");
                            }
                        }

                        lastBitmap = bitmap;

                    } else {
                        // The render is written to the cache file and then copied to the use file.
                        // The launcher can't read this app's files, so the view gets the render
                        // scaled down by sampleSize on each axis, as the weather widget does.
                        String cachedFile = widgetType.getCacheFileName();
                        FileOutputStream bitmapFos = null;
                        bitmapFos = context.openFileOutput(cachedFile, Context.MODE_PRIVATE);
                        // If renderBitmap returned null, this line throws, and the catch below
                        // shows the default layout.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, bitmapFos);
                        bitmapFos.flush();
                        bitmapFos.close();

                        ContextWrapper contextWrapper = new ContextWrapper(context);
                        File cacheFile = new File(contextWrapper.getFilesDir() + File.separator + cachedFile);
                        String fileName = widgetType.getUseFileName();
                        File useFile = new File(contextWrapper.getFilesDir() + File.separator + fileName);
                        WidgetUtils.copyFile(context, cacheFile, useFile);
                        views.setImageViewResource(R.id.widget_canvas, widgetType.getDefaultImageId());
                        // Each side is divided by sampleSize with integer division, so a
                        // sampleSize of 2 would turn a 401-pixel side into 200. Passing false
                        // means no filtering while scaling.
                        views.setImageViewBitmap(R.id.widget_canvas, Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / AnimationWidgetController.sampleSize,
                                bitmap.getHeight() / AnimationWidgetController.sampleSize, false));
                    }
                }

                // Recorded on the content and no-content paths alike, so the next updateWidget can
                // skip the work while the same day stays on screen.
                displayedMonth = widgetData.tempCalendar.get(Calendar.MONTH);
                displayedYear = widgetData.tempCalendar.get(Calendar.YEAR);
                displayedDay = widgetData.tempCalendar.get(Calendar.DAY_OF_MONTH);
                bindCalendarButtons(context, views);
            } else {
                views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar_2x2_default);
                views.setOnClickPendingIntent(R.id.main_layout, getClickIntent(context));
                views.setImageViewResource(R.id.widget_canvas, widgetType.getDefaultImageId());
            }

            views.setOnClickPendingIntent(R.id.main_layout, getClickIntent(context));
        } catch (Exception e) {
            AppLog.error(TAG, "update Exception:" + e.toString());
            views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar_2x2_default);
            views.setOnClickPendingIntent(R.id.main_layout, getClickIntent(context));
            views.setImageViewResource(R.id.widget_canvas, widgetType.getDefaultImageId());
        }

        try {
            // Every instance receives the same views; a failure is logged with its stack trace and
            // not rethrown.
            for (int appWidgetId : appWidgetIds) {
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        } catch (Exception e) {
            AppLog.error(TAG, "updateAppWidget::" + Log.getStackTraceString(e));
        }

        AppLog.debug(TAG, "update elapsed:" + (System.currentTimeMillis() - beginTime));
    }

    /**
     * The tap comes back to onReceive as the calendar pending action and goes on to
     * handlePendingAction. Request code 0 means that all instances share this one PendingIntent.
     */
    private static PendingIntent getClickIntent(Context context) {
        Intent clickIntent = new Intent(context, CalendarWidgetProvider.class);
        clickIntent.setAction("com.peldatia.pending_action.calendar");
        return PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens the calendar app at the current moment. It appends the path segment time and the
     * current millis to CalendarContract.CONTENT_URI, and opens the widget pack instead when no
     * activity handles that URI.
     */
    private static void openCalendarApp(Context context) {
        long beginTime = System.currentTimeMillis();

        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
        builder.appendPath("time");
        ContentUris.appendId(builder, beginTime);

        Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        if (list != null && list.size() > 0) {
            context.startActivity(intent);
        } else {
            openWidgetPack(context);
        }
    }

    /**
     * Opens the app's calendar widget pack through its linedeco deep link; FLAG_ACTIVITY_NEW_TASK
     * is needed to start an activity from a receiver context.
     */
    private static void openWidgetPack(Context context) {
        Intent executeIntent = new Intent();
        executeIntent.setAction(Intent.ACTION_VIEW);
        executeIntent.setData(Uri.parse("linedeco://widgetpack/calendar?from=this&fromWidget=true"));
        executeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(executeIntent);
    }

    /**
     * updateWidget runs first so that widgetData is loaded if a design exists. The null check then
     * picks between the widget pack and the calendar app.
     */
    private static void handlePendingAction(Context context) {
        updateWidget(context);

        if (widgetData == null) {
            openWidgetPack(context);
        } else {
            openCalendarApp(context);
        }
    }

    /**
     * Clears the design cache and the displayed date so the next updateWidget reloads and redraws,
     * and points both calendars at now. customDateActive and customDateSetTime are left unchanged.
     */
    public static void resetState() {
        widgetData = null;
        displayedMonth = -1;
        displayedYear = -1;
        displayedDay = -1;
        todayCalendar = Calendar.getInstance();
        customCalendar = Calendar.getInstance();
    }

    /**
     * The view id is used as the request code because PendingIntents that differ only in extras
     * are treated as the same. Distinct codes keep one intent per button, each carrying its own
     * viewId.
     */
    private static PendingIntent getButtonIntent(Context context, int viewId) {
        Intent clickIntent = new Intent(context, CalendarWidgetProvider.class);
        clickIntent.setAction("com.peldatia.pending_action.skin_calendar");
        clickIntent.putExtra("viewId", viewId);
        return PendingIntent.getBroadcast(context, viewId, clickIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Only a design object whose calendarButton is toplayout makes the buttons visible. It also
     * supplies the prev and next images from its resources under the keys prev and next, while the
     * today button keeps its image from the layout. Each button's tap comes back as the
     * skin_calendar action, which handleButtonClick handles.
     */
    private static void bindCalendarButtons(Context context, RemoteViews views) {
        for (ClockObject object : widgetData.getObjectList()) {
            if (object.calendarButton == null) continue;

            switch (object.calendarButton) {
            case toplayout:
                views.setViewVisibility(R.id.prev_button, View.VISIBLE);
                views.setViewVisibility(R.id.today_button, View.VISIBLE);
                views.setViewVisibility(R.id.next_button, View.VISIBLE);

                views.setImageViewBitmap(R.id.prev_button, widgetData.getImage(object.resources.get("prev")));
                views.setImageViewBitmap(R.id.next_button, widgetData.getImage(object.resources.get("next")));

                views.setOnClickPendingIntent(R.id.prev_button, getButtonIntent(context, R.id.prev_button));
                views.setOnClickPendingIntent(R.id.today_button, getButtonIntent(context, R.id.today_button));
                views.setOnClickPendingIntent(R.id.next_button, getButtonIntent(context, R.id.next_button));
                break;
            }
        }
    }

    /**
     * Moves the chosen month one step back or forward, or returns to today, and then redraws. A
     * step starts from todayCalendar when no month is chosen and from customCalendar otherwise,
     * and always lands on day 1. For example, with no choice and today in May (month 4), prev
     * clones today and sets day 1 and month 3, giving April 1. From January, prev sets December 1
     * of the previous year, and from December, next sets January 1 of the following year. Each
     * step restarts the three-hour timeout.
     */
    private void handleButtonClick(Context context, Intent intent) {
        // A missing extra gives 0, which matches no resource id, so only the redraw runs.
        int viewId = intent.getIntExtra("viewId", 0);
        int month;

        switch (viewId) {
        case R.id.prev_button:
            if (customDateActive == false) {
                customCalendar = (Calendar) todayCalendar.clone();
                month = todayCalendar.get(Calendar.MONTH);
            } else {
                month = customCalendar.get(Calendar.MONTH);
            }

            if (month == Calendar.JANUARY) {
                int year;

                if (customDateActive == false) {
                    year = todayCalendar.get(Calendar.YEAR);
                } else {
                    year = customCalendar.get(Calendar.YEAR);
                }

                customCalendar.set(year - 1, 11, 1);
            } else {
                // Day 1 is set before the month because Calendar is lenient by default. Otherwise
                // day 31 moved into a 30-day month would roll over into the month after it.
                customCalendar.set(Calendar.DAY_OF_MONTH, 1);
                customCalendar.set(Calendar.MONTH, month - 1);
            }

            customDateActive = true;
            customDateSetTime = System.currentTimeMillis();
            break;
        case R.id.today_button:
            // The today button also re-reads todayCalendar from the clock. customDateSetTime keeps
            // its old value, but it is only checked while a month is chosen.
            todayCalendar = Calendar.getInstance();
            customCalendar = Calendar.getInstance();
            customDateActive = false;
            break;
        case R.id.next_button:
            if (customDateActive == false) {
                customCalendar = (Calendar) todayCalendar.clone();
                month = todayCalendar.get(Calendar.MONTH);
            } else {
                month = customCalendar.get(Calendar.MONTH);
            }

            if (month == Calendar.DECEMBER) {
                int year;

                if (customDateActive == false) {
                    year = todayCalendar.get(Calendar.YEAR);
                } else {
                    year = customCalendar.get(Calendar.YEAR);
                }

                customCalendar.set(year + 1, 0, 1);
            } else {
                // Same order as for prev: the day goes to 1 first, so a short target month can't
                // push the date one month further.
                customCalendar.set(Calendar.DAY_OF_MONTH, 1);
                customCalendar.set(Calendar.MONTH, month + 1);
            }

            customDateActive = true;
            customDateSetTime = System.currentTimeMillis();
            break;
        }

        updateWidget(context);
    }
}
