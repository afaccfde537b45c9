/*
 * Handles a tap on a banner by passing the banner's sequence number to
 * ApiManager.removeByTimestamp and then opening the banner's endpage through SchemeLauncher.
 */
package com.peldatia.android.linedeco.ui.more;

import android.view.View;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;

/**
 * 배너 클릭시 이벤트 처리
 */
class BannerClickListener implements View.OnClickListener {
    final MoreFragment owner;
    final BaseBanner banner;

    BannerClickListener(final MoreFragment owner, final BaseBanner banner) {
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        ApiManager.removeByTimestamp((long) banner.getBannerSeq());
        // The activity is read from the owner at click time, so it is whatever activity the
        // fragment is attached to when the tap happens.
        SchemeLauncher.openUrls(owner.getActivity(), banner.getEndpage());
    }
}
