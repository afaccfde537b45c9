// Stand-in for the LINE Ads SDK's Offerwall screen: the SDK's web page holder (OfferwallActivity2)
// with its JavaScript bridge, showing a plain page instead of the ad service's offers.
package com.linecorp.ads.sdk.android;

import android.os.Bundle;

public class Offerwall extends OfferwallActivity2 {

    boolean debug;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        debug = getIntent().getBooleanExtra("debug", false);
        setupWebViewHandler(new OfferwallJsBridge(this, webView));
        setContentView(webView);
        webView.loadData("<html><body><p>No offers are available.</p></body></html>", "text/html", "UTF-8");
    }
}
