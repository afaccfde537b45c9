/*
 * Reacts to a changed deco item by marking wallpaper caches for refresh. If the item is the one on
 * screen, it refreshes the coin balance; otherwise it passes the item to the activity's
 * onDecoChanged hook. If the changed item is a theme sharing the current item's theme seq,
 * onDataReady also runs.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

class DecoUpdateListener implements DecoListener {
    final DecoDetailActivity activity;

    DecoUpdateListener(DecoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDecoChanged(BaseDeco d) {
        // Runs even when the item is null.
        ApiCacheManager.setAllWallpapersNeedRefresh(true);
        if (d != null && activity.getDeco() != null) {
            if (activity.getDeco().getDecoSeq() == d.getDecoSeq()) {
                // NOTE 잔고 업데이트.
                ApiManager.fetchCoinBalance(new CoinBalanceCallback(this));
            } else {
                // 작업이 끝난 리소스와 현재의 리소스가 다를경우 자식에게 작업한 리소스 전달.
                activity.onDecoChanged(d);
            }
            if (activity.isSameThemeSeq(d)) {
                activity.onDataReady();
            }
        }
    }
}
