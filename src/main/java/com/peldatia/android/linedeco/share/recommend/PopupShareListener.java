/*
 * Handles both choices in the recommend share view; each logs a share event for the ShareSource
 * and then dismisses the popup. Picking an app shares the deco straight to it through the factory,
 * while see-all opens a ShareDialog whose callbacks reach this object's deco, share type and
 * factory through a ShareEventAdapter.
 */
package com.peldatia.android.linedeco.share.recommend;

import android.content.pm.ResolveInfo;
import android.widget.PopupWindow;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.ShareDialog;
import com.peldatia.android.linedeco.share.ShareType;

class PopupShareListener implements RecommendShareListener {

    final RecommendPopupFactory popupFactory;

    final ShareSource source;
    final BaseDeco deco;
    final ShareType shareInfo;
    final PopupWindow window;

    PopupShareListener(RecommendPopupFactory popupFactory, ShareSource source, BaseDeco deco, ShareType shareInfo, PopupWindow window) {
        this.popupFactory = popupFactory;
        this.source = source;
        this.deco = deco;
        this.shareInfo = shareInfo;
        this.window = window;
    }

    @Override
    public void onSeeAll() {
        ShareEventLogger.logShareEvent(source);

        new ShareDialog(popupFactory.manager.activity, new ShareEventAdapter(this)).show();
        popupFactory.dismissWindow(window);
    }

    @Override
    public void onAppSelected(ResolveInfo appResolveInfo) {
        ShareEventLogger.logShareEvent(source);

        // shareToApp notifies the manager's listeners only when a share type can be found for the
        // deco.
        popupFactory.shareToApp(deco, appResolveInfo);

        popupFactory.dismissWindow(window);
    }
}
