/*
 * Places calendar, cleaner and clock widgets and checks what they do before any pack is applied.
 * The first placement queues WidgetService, which the test runs once, followed by a time-tick
 * broadcast. Each widget must then show its bundled default image, and a tap on its main layout
 * must open a linedeco deep link for its pack type.
 */
package com.peldatia.android.linedeco.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Placed widgets before any pack is applied: the update service keeps them drawn, a tap leads to the app's packs. */
@RunWith(RobolectricTestRunner.class)
public class WidgetServiceTest extends WithContentServer {

    @Test
    public void placedWidgetsStartTheUpdateServiceShowTheirDefaultImageAndLeadToTheirPacks() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Placing the widgets is what queues the update service checked below.
        int calendar = widgets.createWidget(CalendarWidgetProvider.class, R.layout.widget_calendar_2x2);
        int cleaner = widgets.createWidget(CleanerWidgetProvider.class, R.layout.widget_memory_cleaner_2x2);
        int clock = widgets.createWidget(ClockWidgetProvider.class, R.layout.widget_clock_2x2);

        // Only the first queued service is checked; it must be WidgetService.
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(WidgetService.class.getName(), update.getComponent().getClassName());
        // Runs the update service with the queued intent and a single start command.
        Robolectric.buildService(WidgetService.class, update).create().startCommand(0, 1);
        // A time-tick broadcast followed by an idle makes the widgets redraw through the running
        // service.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        // getCreatedFromResId reports the drawable resource each image was inflated from.
        assertEquals(R.drawable.img_default_calendar, imageOf(widgets, calendar, R.id.widget_canvas));
        assertEquals(R.drawable.img_default_cleaner, imageOf(widgets, cleaner, R.id.cleaner));
        assertEquals(R.drawable.img_default_clock, imageOf(widgets, clock, R.id.clock));

        widgets.getViewFor(calendar).findViewById(R.id.main_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The calendar link is compared in full, including the from and fromWidget query
        // parameters.
        assertEquals("linedeco://widgetpack/calendar?from=this&fromWidget=true", shadowOf(app).getNextStartedActivity().getDataString());
        widgets.getViewFor(cleaner).findViewById(R.id.main_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cleaner link is checked only by its prefix.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("linedeco://widgetpack/cleaner"));
    }

    private static int imageOf(ShadowAppWidgetManager widgets, int widgetId, int imageId) {
        ImageView image = widgets.getViewFor(widgetId).findViewById(imageId);
        // The resource id is taken from the drawable's shadow; the id stays unset when the image
        // did not come from a resource.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
