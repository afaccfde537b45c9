/*
 * On click, opens the terms of service in the app's web view screen, passing the localized page
 * title and the terms URL as launch arguments built by DecoWebViewActivity.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.Intent;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.ui.webview.DecoWebViewActivity;

class TermsClickListener implements View.OnClickListener {

    final PushAgreementActivity activity;

    TermsClickListener(PushAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, DecoWebViewActivity.class);
        intent.putExtras(DecoWebViewActivity.buildArguments(this.activity.getString(R.string
                .android_my_deco_terms_of_service), ServiceUrls.getTermsOfServiceUrl()));
        this.activity.startActivity(intent);
    }
}
