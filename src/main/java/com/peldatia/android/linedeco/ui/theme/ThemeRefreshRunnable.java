/*
 * Wraps a call to the activity's showLoginDialog so it can be posted and run later, passing the
 * refresh flag through unchanged.
 */
package com.peldatia.android.linedeco.ui.theme;

class ThemeRefreshRunnable implements Runnable {
    final ThemeDetailActivity activity;
    final boolean refresh;

    ThemeRefreshRunnable(ThemeDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.showLoginDialog(refresh);
    }
}
