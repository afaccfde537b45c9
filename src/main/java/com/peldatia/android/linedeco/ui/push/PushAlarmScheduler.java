/*
 * Schedules one-shot wake-up alarms a number of minutes ahead and records each fire time under its
 * notification sequence. In Korea the delay first goes through calcDelayMinutes, which moves the
 * wall-clock target and converts it back into minutes from now.
 */
package com.peldatia.android.linedeco.ui.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.date.Datetime;
import com.peldatia.android.linedeco.util.KeyboardUtils;

public class PushAlarmScheduler
{
    public static void scheduleAlarm(int notiSeq, int delayMinutes, PendingIntent pendingIntent)
    {
        // The delay is adjusted before the alarm time is computed, so the alarm and the stored
        // time both use the moved target.
        delayMinutes = calcDelayMinutes(delayMinutes);
        AlarmManager alarmManager = (AlarmManager) LineDecoApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        Datetime alarmTime = new Datetime().addMinute(delayMinutes);

        // From Marshmallow setAndAllowWhileIdle lets the alarm fire during Doze idle; older
        // versions use plain set. Both use RTC_WAKEUP, a wall-clock time that wakes the device.
        if (KeyboardUtils.isMarshmallowOrLater())
        {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
        }
        else
        {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
        }
        // A sequence of -1, which the two-argument overload passes, schedules the alarm without
        // recording its time.
        if (notiSeq > -1)
        {
            PreferenceHelper.setLocalNotiTime(notiSeq, alarmTime.getTimeInMillis());
        }
    }

    public static void scheduleAlarm(int interval, PendingIntent pendingIntent)
    {
        scheduleAlarm(-1, interval, pendingIntent);
    }

    // Alarms that would fall between 21:00 and 08:00 are moved to the next 08:00
    private static int calcDelayMinutes(int delayMinutes)
    {
        if (ApiManager.isKorea())
        {
            Datetime current = new Datetime(System.currentTimeMillis());
            current.setSecond(0);
            // The copy is taken before addMinute, so the start point is kept whether addMinute
            // changes current or returns a new object.
            Datetime copyCurrent = new Datetime(current);
            Datetime alarmTime = current.addMinute(delayMinutes);
            int hour = alarmTime.getHour();
            // Example: at 20:30 a delay of 60 gives 21:30, moved to 08:00 next day, 690 minutes;
            // at 02:00 a delay of 60 gives 03:00, moved to 08:00 same day, 360 minutes.
            if (21 <= hour)
            {
                alarmTime = alarmTime.addDay(1);
                alarmTime.setHour(8);
                alarmTime.setMinute(0);
            }
            else if (8 > hour)
            {
                alarmTime.setHour(8);
                alarmTime.setMinute(0);
            }
            long diff = copyCurrent.getTimeDiff(alarmTime);
            // Integer division drops any partial minute of the difference.
            delayMinutes = (int) (diff / 1000 / 60);
        }
        return delayMinutes;
    }
}
