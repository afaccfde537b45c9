package com.peldatia.android.linedeco.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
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
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetProviderTest extends WithContentServer {

    @Test
    public void thePlacedWidgetDrawsTheAppliedPackAndATapOpensThePowerUsage() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(BatteryWidgetProvider.class, R.layout.widget_battery_2x2);
        ImageView battery = widgets.getViewFor(widgetId).findViewById(R.id.battery);
        assertEquals(R.drawable.img_default_battery, shadowOf(battery.getDrawable()).getCreatedFromResId());

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 73)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        Intent start = WidgetPackDetailActivityTest.use(WidgetPackDetailActivityTest.openPack(403));
        ClockWidgetPreviewActivity preview = Robolectric.buildActivity(ClockWidgetPreviewActivity.class, start).setup().get();
        ((ViewPager) preview.findViewById(R.id.apply_theme_preview_viewpager)).setCurrentItem(0);
        preview.getApplyButton().performClick();
        assertTrue(Screens.waitFor(preview::isFinishing));

        battery = widgets.getViewFor(widgetId).findViewById(R.id.battery);
        assertTrue(shadowOf(((BitmapDrawable) battery.getDrawable()).getBitmap()).getDescription().contains("bg.png"));

        ResolveInfo powerUsage = new ResolveInfo();
        powerUsage.activityInfo = new ActivityInfo();
        powerUsage.activityInfo.packageName = "com.android.settings";
        powerUsage.activityInfo.name = "PowerUsageSummary";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.POWER_USAGE_SUMMARY"), powerUsage);
        widgets.getViewFor(widgetId).findViewById(R.id.main_layout).performClick();
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", shadowOf(app).getNextStartedActivity().getAction());
    }
}
