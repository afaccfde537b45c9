package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseGuide;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.ui.webview.GuideWebViewActivity;

/**
 * Decides whether the guide page comes before the main screen. An error, a null result, a missing
 * notice or a notice marked not to show goes straight to showPopupsOrBanners. Only an explicit show
 * opens the guide web view under request code 100, and showPopupsOrBanners is not called here in that
 * case.
 */
class GuideCallback implements ResultCallback<BaseGuide> {

    final MainActivity activity;

    final String guideUrl;

    GuideCallback(final MainActivity activity, final String guideUrl) {
        this.activity = activity;
        this.guideUrl = guideUrl;
    }

    @Override
    public void onResult(BaseGuide result) {

        if (result != null && result.getNotice() != null) {//Response ok
            if (!result.getNotice().isShow()) {//Not Show
                activity.showPopupsOrBanners();
            } else { // show
                Intent intentWebview = new Intent(activity, GuideWebViewActivity.class);
                intentWebview.putExtras(GuideWebViewActivity.buildArguments(guideUrl));
                activity.startActivityForResult(intentWebview, 100);
            }

        } else { //Response failed
            activity.showPopupsOrBanners();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        activity.showPopupsOrBanners();
    }
}
