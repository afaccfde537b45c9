/*
 * Static entry points for analytics events. In real server mode, calls go to a_2; otherwise the
 * logging methods only write a debug line. Typed events turn an EventCode plus optional id, index
 * and tab numbers into a string map, leaving out values that fail their checks. trackInBackground
 * hands the event to NetworkCheckTask on a new thread.
 */
package com.peldatia.android.linedeco.event;

import android.content.Context;

import com.a.a.a_2;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.HashMap;
import java.util.Map;

public class FlurryTracker {
    static  {
        // Loads android.os.AsyncTask when this class is initialized; if the class is missing, only
        // a stack trace is printed.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside real mode nothing happens. The thread is not kept, so nothing waits for it.
     */
    public static void trackInBackground(Context context, String eventName) {
        if (ServerMode.isReal()) {
            new Thread(new NetworkCheckTask(context, eventName)).start();
        }
    }

    public static void startSession(Context context) {
        if (ServerMode.isReal()) {
            a_2.a(context);
        }
    }

    public static void endSession() {
        if (ServerMode.isReal()) {
            a_2.b();
        }
    }

    /**
     * Unlike logEventWithParams, the debug line is written in every mode.
     */
    public static void logEvent(String eventName) {
        if (eventName != null) {
            AppLog.debug("Flurry", "Flurry Event: " + eventName);

            if (ServerMode.isReal()) {
                a_2.a(eventName);
            }
        }
    }

    public static void trackSharePackage(String packageName) {
        if (packageName != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("packageName", packageName);

            logTypedEventWithParams(EventCode.SHARE_BY_ETC, params);
        }
    }

    public static void logEventWithParams(String eventName, Map<String, String> params) {
        if (eventName != null) {
            if (ServerMode.isReal()) {
                a_2.a(eventName, params);
            } else {
                AppLog.debug("Flurry", "Flurry Event: " + eventName + ", map:" + params);
            }
        }
    }

    public static void logTypedEventWithParams(EventCode code, Map<String, String> params) {
        logEventWithParams(code.getCode(), params);
    }

    /**
     * With -1 for both, the map stays empty, so real mode uses the one-argument a_2.a(code).
     */
    public static void logTypedEvent(EventCode code) {
        logTypedEventWithIds(code, -1, -1);
    }

    public static void logTypedEventWithIds(EventCode code, int id, int index) {
        if (code != null) {
            Map<String, String> params = new HashMap<String, String>();

            // The check is >= 0, so id 0 is sent here, while logTypedEventFull only adds ids above
            // 0.
            if (id >= 0) {
                params.put("id", String.valueOf(id));
            }

            if (index >= 0) {
                params.put("index", String.valueOf(index));
            }

            if (ServerMode.isReal()) {
                if (params.isEmpty()) {
                    a_2.a(code.getCode());
                } else {
                    a_2.a(code.getCode(), params);
                }
            } else {
                AppLog.debug("Flurry", "Flurry Event: " + code.getCode() + ", map:" + params);
            }
        }
    }

    public static void logTypedEventWithTab(EventCode code, int tab) {
        logTypedEventWithTabIds(code, tab, -1, -1);
    }

    public static void logTypedEventWithTabIds(EventCode code, int tab, int id, int index) {
        logTypedEventFull(code, tab, id, index, true);
    }

    public static void logTypedEventFull(EventCode code, int tab, int id, int index, boolean deleteById) {
        if (code != null) {
            AppLog.debug("Flurry", "event:" + code.getCode());
            // ApiManager.deleteById is called with the tab only when deleteById is true and the
            // code is one of these four, before the event is logged.
            if(deleteById && (code.equals(EventCode.WALLPAPER_TAB_CARD)||code.equals(EventCode.PACK_TAB_CARD)||code.equals(EventCode.WIDGET_TAB_CARD)||code.equals(EventCode.GALLERY_CARD))){
                try{
                    ApiManager.deleteById(Integer.valueOf(tab));
                }
                catch(NumberFormatException e){

                }
            }

            String eventCode = code.getCode();
            Map<String, String> params = null;

            // tab 3, id 0, index -1 gives {tabSeq=3} and goes to logEventWithParams. All three
            // failing their checks leaves params null, and logEvent is used instead.
            if (id > 0 || index >= 0 || tab >= 0) {
                params = new HashMap<String, String>();

                if (id > 0) {
                    params.put("id", String.valueOf(id));
                }

                if (index >= 0) {
                    params.put("index", String.valueOf(index));
                }

                if (tab >= 0) {
                    params.put("tabSeq", String.valueOf(tab));
                }
            }

            if (params != null) {
                logEventWithParams(eventCode, params);
            } else {
                logEvent(eventCode);
            }
        }
    }
}
