/*
 * Retry tap on the error view. It clears loading first, because loadDownloads does nothing while
 * the flag is set, then starts loading again.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.view.View;

class DownloadsRetryListener implements View.OnClickListener {
    final DownloadsTabFragment fragment;

    DownloadsRetryListener(DownloadsTabFragment downloadsTabFragment) {
        this.fragment = downloadsTabFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loading = false;
        fragment.loadDownloads();
    }
}
