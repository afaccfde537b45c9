/*
 * Holds clock widget settings, tagged with type "clock" and version 1. Drawing code reads its
 * calendar, which is tempCalendar when set and otherwise the current time.
 */
package com.peldatia.android.linedeco.widget.clockdata;

import java.util.Calendar;

public class ClockWidgetData extends BaseWidgetData<ClockObject> {
    public static final transient  String NEXT_BUTTON_IMAGE_NAME="next";
    public static final transient  String PREV_BUTTON_IMAGE_NAME="prev";
    public transient Calendar tempCalendar;

    public ClockWidgetData() {
        type = "clock";
        version = 1;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public Calendar getCalendar() {
        return tempCalendar != null ? tempCalendar : Calendar.getInstance();
    }
}
