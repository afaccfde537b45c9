/*
 * Extends MemoryMonitor, passing it the interval in seconds, and empties the shared application
 * image cache whenever the monitor reports its memory limit exceeded.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.memory.MemoryMonitor;

class PeriodicRefreshTask extends MemoryMonitor {

    final WallpaperListFragment listFragment;

    PeriodicRefreshTask(WallpaperListFragment listFragment, int intervalInSec) {
        super(intervalInSec);
        this.listFragment = listFragment;
    }

    @Override
    public void onMemoryLimitExceeded() {
        // The static cache may still be null, and eviction is then skipped.
        if (LineDecoApplication.imageCache != null) {
            LineDecoApplication.imageCache.evictAll();
        }
    }
}
