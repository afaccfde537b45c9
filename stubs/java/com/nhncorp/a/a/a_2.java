// Stand-in for the site timer of NHN's page statistics (obfuscated a): a(siteName) marks the
// screen being shown and the save task g ends it; no time is sent or recorded anywhere.
package com.nhncorp.a.a;

public class a_2 {

    private static final a_2 instance = new a_2();

    private String siteName;

    public static a_2 a() {
        return instance;
    }

    public synchronized void a(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Ends the screen being timed.
     */
    synchronized void end() {
        siteName = null;
    }
}
