/*
 * Tests placed battery, calendar and memory-cleaner widgets once a free widget pack has been
 * applied. applyPack goes through the pack's detail screen, Use and the preview's Apply. drawn
 * reads the description of the bitmap each widget image holds, so a substring check on a file name
 * shows which pack picture was used. Screen qualifiers are shrunk in some tests so that the pack
 * picture does not fit, which exercises the other way a picture reaches the widget. Taps on widget
 * views are followed by waits or main-looper idling before started activities, killed packages or
 * shown windows are checked.
 */
package com.peldatia.android.linedeco.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivityTest;
import com.peldatia.android.linedeco.ui.widget.clock.ClockWidgetPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetProviderTest extends WithContentServer {

    @Test
    public void thePlacedWidgetDrawsTheAppliedPackAndATapOpensThePowerUsage() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Before any pack is applied, the widget shows the bundled default battery drawable.
        int widgetId = widgets.createWidget(BatteryWidgetProvider.class, R.layout.widget_battery_2x2);
        ImageView battery = widgets.getViewFor(widgetId).findViewById(R.id.battery);
        assertEquals(R.drawable.img_default_battery, shadowOf(battery.getDrawable()).getCreatedFromResId());

        // A sticky broadcast stays available to later receivers, so the widget can read level 73
        // of 100 and the charging state when it redraws.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 73)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        applyPack(403);

        // The applied pack's picture is named bg.png, and its name appears in the drawn bitmap's
        // description.
        assertTrue(drawn(widgets, widgetId, R.id.battery).contains("bg.png"));
        // on a screen smaller than the pack, the picture reaches the widget through a file
        RuntimeEnvironment.setQualifiers("w100dp-h100dp");
        // An explicit update broadcast to the battery provider makes it redraw under the smaller
        // screen qualifiers.
        app.sendBroadcast(new Intent("com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE").setClass(app, BatteryWidgetProvider.class));
        shadowOf(Looper.getMainLooper()).idle();
        // the widget host reads the picture from the file the widget names
        Uri picture = ReflectionHelpers.getField(widgets.getViewFor(widgetId).findViewById(R.id.battery), "mUri");
        assertTrue(picture != null && new File(picture.getPath()).length() > 0);

        ResolveInfo powerUsage = new ResolveInfo();
        powerUsage.activityInfo = new ActivityInfo();
        powerUsage.activityInfo.packageName = "com.android.settings";
        powerUsage.activityInfo.name = "PowerUsageSummary";
        // Registers a settings activity for the power-usage action, so the intent the tap sends
        // resolves to something.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.POWER_USAGE_SUMMARY"), powerUsage);
        widgets.getViewFor(widgetId).findViewById(R.id.main_layout).performClick();
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Only the action is checked, not which activity received it.
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theCalendarArrowsBrowseTheMonthsAndTodayComesBack() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widgetId = widgets.createWidget(CalendarWidgetProvider.class, R.layout.widget_calendar_2x2);
        applyPack(404);
        Calendar month = Calendar.getInstance();
        // The month picture is named after the 1-based month; for March, Calendar.MONTH is 2,
        // which gives "month03.png".
        assertTrue(drawn(widgets, widgetId, R.id.widget_canvas).contains(String.format("month%02d.png", month.get(Calendar.MONTH) + 1)));

        int[] taps = {R.id.next_button, R.id.today_button, R.id.prev_button};
        // Offsets from the current month that each tap should show: next gives +1, today returns
        // to 0, and prev from today gives −1. In December, next shows "month01.png".
        int[] shift = {1, 0, -1};
        for (int t = 0; t < taps.length; t++) {
            widgets.getViewFor(widgetId).findViewById(taps[t]).performClick();
            // Idling the main looper lets the widget finish redrawing before its image is read.
            shadowOf(Looper.getMainLooper()).idle();
            Calendar shown = Calendar.getInstance();
            // Counts from the first of the current month; add then moves by whole months and wraps
            // the year when needed.
            shown.set(Calendar.DAY_OF_MONTH, 1);
            shown.add(Calendar.MONTH, shift[t]);
            assertTrue(drawn(widgets, widgetId, R.id.widget_canvas).contains(String.format("month%02d.png", shown.get(Calendar.MONTH) + 1)));
        }
    }

    @Test
    public void aCalendarLargerThanTheScreenShowsItsMonthToo() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(CalendarWidgetProvider.class, R.layout.widget_calendar_2x2);
        applyPack(404);
        // Shrinks the screen to 100 by 100 dp, so the calendar picture is larger than the screen.
        RuntimeEnvironment.setQualifiers("w100dp-h100dp");
        // A standard widget update broadcast sent explicitly to the calendar provider.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, CalendarWidgetProvider.class));
        shadowOf(Looper.getMainLooper()).idle();
        // the launcher can't open this app's files, so the picture itself reaches the widget
        Calendar month = Calendar.getInstance();
        assertTrue(drawn(widgets, widgetId, R.id.widget_canvas).contains(String.format("month%02d.png", month.get(Calendar.MONTH) + 1)));
    }

    @Test
    public void aTapOnTheCleanerKillsTheOtherAppsInTheBackgroundThenTellsTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(CleanerWidgetProvider.class, R.layout.widget_memory_cleaner_2x2);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        // Two running services: one belonging to another package and one belonging to this app.
        for (String packageName : new String[] {"com.example.game", app.getPackageName()}) {
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.service = new ComponentName(packageName, packageName + ".SyncService");
            running.add(service);
        }
        shadowOf(activityManager).setServices(running);
        applyPack(405);

        widgets.getViewFor(widgetId).findViewById(R.id.main_layout).performClick();
        // Robolectric records the package last passed to killBackgroundProcesses; the test waits
        // until that package is the other app's.
        assertTrue(Screens.waitFor(() -> "com.example.game".equals(shadowOf(activityManager).getBackgroundPackage())));
        // The result is shown in a window added through the window manager, not in an activity, so
        // the shadow's added views are searched.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        String alreadyGood = app.getString(R.string.android_widget_cleaner_alert_alreadygood_main_a);
        // Waits for a window whose text includes the "already good" message.
        assertTrue(Screens.waitFor(() -> windows.getViews().stream().anyMatch(v -> Screens.texts(v).contains(alreadyGood))));
        // After cleaning, the widget still draws the applied pack's bg.png.
        assertTrue(drawn(widgets, widgetId, R.id.cleaner).contains("bg.png"));
    }

    /** Applies a free widget pack as the user does: its detail, Use, then Apply on the preview without a wallpaper. */
    private static void applyPack(int packSeq) {
        // openPack and use drive the pack's detail screen and its Use button, and return the
        // intent that starts the preview.
        Intent start = WidgetPackDetailActivityTest.use(WidgetPackDetailActivityTest.openPack(packSeq));
        ClockWidgetPreviewActivity preview = Robolectric.buildActivity(ClockWidgetPreviewActivity.class, start).setup().get();
        ((ViewPager) preview.findViewById(R.id.apply_theme_preview_viewpager)).setCurrentItem(0);
        preview.getApplyButton().performClick();
        // The preview finishes once the pack has been applied.
        assertTrue(Screens.waitFor(preview::isFinishing));
    }

    /** What the widget's image was drawn from. */
    private static String drawn(ShadowAppWidgetManager widgets, int widgetId, int imageId) {
        // The image must hold a BitmapDrawable; the cast in the next line fails otherwise.
        ImageView image = widgets.getViewFor(widgetId).findViewById(imageId);
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getDescription();
    }
}
