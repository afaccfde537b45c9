/*
 * Opens the specific trade law page in DecoWebViewActivity from the product list footer. It passes
 * a localized title and the URL from ServiceUrls, packed by DecoWebViewActivity.buildArguments
 * into the intent's extras.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Intent;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.ui.webview.DecoWebViewActivity;

class TradeLawClickListener implements View.OnClickListener {

    final PurchasePointFragment fragment;

    TradeLawClickListener(PurchasePointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), DecoWebViewActivity.class);
        i.putExtras(DecoWebViewActivity.buildArguments(
                fragment.getString(R.string.android_my_deco_specific_trade_law),
                ServiceUrls.getSpecificTradeLawUrl()));
        fragment.startActivity(i);
    }
}
