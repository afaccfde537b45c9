/*
 * Opens the guide web view when the guide banner is tapped, then logs the tap to Flurry. The
 * service id passed to the web view is taken from LineDecoApplication.serviceIdAltTwoByEnv for the
 * current server mode.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.webview.GuideWebViewActivity;

class GuideBannerClickListener
        implements View.OnClickListener {

    final WidgetPackDetailActivity activity;

    GuideBannerClickListener(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, GuideWebViewActivity.class);
        // The lookup is keyed on ServerMode.getCurrent(), so each server environment opens the
        // guide for its own service id.
        i.putExtras(GuideWebViewActivity.buildArguments(LineDecoApplication.serviceIdAltTwoByEnv
                .get(ServerMode.getCurrent())));
        activity.startActivity(i);
        FlurryTracker.logTypedEvent(EventCode.WIDGET_END_WIDGET_GUIDE_BANNER);
    }
}
