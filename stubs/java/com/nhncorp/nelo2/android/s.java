// Stand-in for the NELO2 crash reporter (obfuscated s): no log server is reached and nothing is
// recorded outside the app; it only keeps whether it was set up, which b() answers.
package com.nhncorp.nelo2.android;

import android.app.Application;

public final class s {

    private static volatile boolean initialized;

    private s() {
    }

    /**
     * Sets the reporter up for the given log collector and project.
     */
    public static void a(Application application, String host, int port, String projectVersion, String projectName, String userId) {
        initialized = application != null;
    }

    public static boolean b() {
        return initialized;
    }

    /**
     * Debug mode.
     */
    public static void b(boolean debug) {
    }

    public static void a(e crashMode) {
    }

    public static void a(t logLevel) {
    }

    /**
     * Largest log file, in bytes.
     */
    public static void a(int maxFileSize) {
    }

    public static void a(String tag, String message) {
    }

    public static void c(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }
}
