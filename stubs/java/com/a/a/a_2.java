// Stand-in for the Flurry analytics agent, under the obfuscated name the app calls (a): sessions
// and events are sent nowhere and recorded nowhere.
package com.a.a;

import android.content.Context;

import java.util.Map;

public final class a_2 {

    private a_2() {
    }

    /**
     * Starts a session.
     */
    public static void a(Context context) {
    }

    /**
     * Ends the session.
     */
    public static void b() {
    }

    public static void a(String eventName) {
    }

    public static void a(String eventName, Map<String, String> parameters) {
    }

    /**
     * Logs an event from a background task.
     */
    public static void a(Context context, String eventName) {
    }
}
