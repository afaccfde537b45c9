/*
 * Runnable that rebuilds the adapter's lists on whichever thread runs it. It then posts a
 * GalleryDescriptionView to the given handler, which refills the displayed list from those lists.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.os.Handler;

class CacheUpdateCallback implements Runnable {

    final AppIconListAdapter adapter;

    final Handler handler;

    CacheUpdateCallback(AppIconListAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void run() {
        adapter.refreshLists();
        handler.post(new GalleryDescriptionView(this));
    }
}
