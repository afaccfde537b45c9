// Stand-in for the save task of NHN's page statistics (obfuscated g): run when a screen pauses,
// it ends the site timer's current screen; nothing is saved or sent.
package com.nhncorp.a.a;

import android.content.Context;

public class g implements Runnable {

    private final a_2 timer;

    public g(Context context, a_2 timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.end();
    }
}
