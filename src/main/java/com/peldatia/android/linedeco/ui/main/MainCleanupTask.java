/*
 * Runnable that tears down main-screen state in one pass. It empties the bitmap pool, deletes old
 * cache and widget files, logs out the session, clears the event queue and removes old tag ranks
 * from the theme manager.
 */
package com.peldatia.android.linedeco.ui.main;

import com.android.volleyextend.imageloader.BitmapPool;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.util.DecoFileUtil;

class MainCleanupTask implements Runnable {

    final MainActivity activity;

    MainCleanupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //Remove cache deco images
        BitmapPool.reset();

        //Remove archive and widget files
        DecoFileUtil.deleteOldCacheFiles();
        DecoFileUtil.deleteOldWidgetFiles();

        // clear session
        SessionManager.logout();

        //이벤트 큐 지우기
        EventHelper.clearQueue();

        LineDecoApplication.themeManager.deleteOldTagRanks();
    }
}
