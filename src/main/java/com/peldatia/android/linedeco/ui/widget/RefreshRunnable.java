package com.peldatia.android.linedeco.ui.widget;

class RefreshRunnable
        implements Runnable {

    final WidgetPackDetailActivity activity;
    final boolean  fromStart;

    RefreshRunnable(final WidgetPackDetailActivity activity, final boolean fromStart) {
        this.activity = activity;
        this.fromStart = fromStart;
    }

    @Override
    public void run() {
        // Runs refreshCampaignList later, keeping the fromStart flag it was created with.
        activity.refreshCampaignList(fromStart);
    }
}
