package com.peldatia.android.linedeco.ui.icon;

/**
 * Wraps showLoginDialog with a fixed flag so the call can be scheduled as a Runnable.
 */
class RefreshRunnable implements Runnable {
    private final IconDetailActivity activity;
    private final boolean refresh;

    RefreshRunnable(IconDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        activity.showLoginDialog(refresh);
    }
}
