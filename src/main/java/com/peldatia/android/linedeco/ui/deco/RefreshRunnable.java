/*
 * Runnable that ProgressCallback hands to FirstLoginToast: it sets ApiCacheManager's
 * all-wallpapers refresh flag, then broadcasts a login event with the parent callback's flag.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;

class RefreshRunnable implements Runnable {
    final ProgressCallback parent;

    RefreshRunnable(ProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ApiCacheManager.setAllWallpapersNeedRefresh(true);
        LoginReceiver.sendLoginEvent(parent.activity.getApplicationContext(), parent.flag);
    }
}
