/*
 * Handles a tap on the tip row by opening the default notice URI through SchemeLauncher with the
 * manager's activity, then logging the tip-press event; the popup is not dismissed here.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;

class TipClickListener implements View.OnClickListener {

    final RecommendPopupFactory popupFactory;

    TipClickListener(RecommendPopupFactory popupFactory) {
        this.popupFactory = popupFactory;
    }

    @Override
    public void onClick(View view) {
        SchemeLauncher.openUrls(this.popupFactory.manager.activity, SchemeLauncher.getDefaultNoticeUri());
        FlurryTracker.logTypedEvent(EventCode.RECOMMENDSHARE_PRESS_TIP);
    }
}
