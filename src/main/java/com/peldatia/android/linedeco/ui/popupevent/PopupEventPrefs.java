/*
 * Stores per-popup reopen times in a private preference file and decides from them whether a popup
 * may be shown. A dismissal turns into an absolute time in milliseconds, or -1 for never, and
 * canShowPopup compares that time with the current clock. In testMode a day lasts one minute, so
 * reopen timing can be checked quickly.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;

public class PopupEventPrefs {

    public static final boolean testMode = !ServerMode.isReal();

    private static long calculateReopenTime(final BasePopupBannerList.IBasePopup popupEvent, final ReopenPolicy policy) {
        long result = 0;

        final long now = System.currentTimeMillis();
        // 86,400,000 ms for one real day, or 60,000 ms in testMode.
        final long oneday = testMode ? 60 * 1000L : 24 * 60 * 60 * 1000L;

        switch (policy) {
            case DO_NOT_SHOW:
                final int dismissDay = popupEvent.getDismissDays();
                // Zero dismiss days means never again, stored as -1; a positive count delays by
                // that many days, for example 3 real days gives now + 259,200,000 ms; a negative
                // count allows reopening at once.
                if (dismissDay == 0) {
                    result = -1;
                } else if (dismissDay > 0) {
                    result = now + oneday * dismissDay;
                } else {
                    result = now;
                }
                break;
            case AFTER_24HOUR_REOPEN:
                result = now + oneday;
                break;
            default:
                result = now;
                break;
        }

        return result;
    }

    public static void setDismissed(final Context context, final BasePopupBannerList.IBasePopup popupEvent, final boolean doNotShowAgain) {
        final ReopenPolicy policy;
        if (doNotShowAgain) {
            policy = ReopenPolicy.DO_NOT_SHOW;
        } else {
            policy = ReopenPolicy.AFTER_24HOUR_REOPEN;
        }

        final long reopenTime = calculateReopenTime(popupEvent, policy);
        saveReopenTime(context, popupEvent, reopenTime);
    }

    private static void saveReopenTime(final Context context, final BasePopupBannerList.IBasePopup popupEvent, final long reopenTime) {
        final String key = reopenKey(popupEvent.getSeq());
        context.getSharedPreferences("EventPopupPreference", Context.MODE_PRIVATE)
                .edit()
                .putLong(key, reopenTime)
                .commit();
    }

    public static boolean canShowPopup(final Context context, final BasePopupBannerList.IBasePopup popupEvent, final boolean showToast) {

        final boolean result;

        if (popupEvent == null) {
            result = false;
        } else {
            final long now = System.currentTimeMillis();
            final SharedPreferences prefs = context.getSharedPreferences("EventPopupPreference", Context.MODE_PRIVATE);
            final long oneday = testMode ? 60 * 1000L : 24 * 60 * 60 * 1000L;
            // A popup with no stored time defaults to one day ago, so it can be shown.
            final long reopenTime = prefs.getLong(reopenKey(popupEvent.getSeq()), now - oneday);

            // The toast reports the sequence number and whether the popup is blocked for good, can
            // open now, or opens after the shown number of seconds.
            if (showToast) {
                if (reopenTime == -1) {
                    Toast.makeText(context, popupEvent.getSeq() + "번 이벤트 다시는 보지 않음", Toast.LENGTH_SHORT).show();
                } else if (now > reopenTime) {
                    Toast.makeText(context, popupEvent.getSeq() + "번 이벤트 열수 있음", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, popupEvent.getSeq() + "번 이벤트 " + (reopenTime - now) / 1000L + "초 후 가능", Toast.LENGTH_SHORT).show();
                }
            }

            // Showable only when not blocked for good and the reopen time has passed or equals
            // now.
            result = reopenTime != -1 && reopenTime <= now;
        }

        return result;
    }

    private static String reopenKey(final int seq) {
        // Keys are per popup sequence, for example seq 42 gives availableReopenTime_42.
        return "availableReopenTime_" + seq;
    }

}
