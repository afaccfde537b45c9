// Stand-in for the LINE Ads SDK's video player screen: a plain empty page; backing out of it
// answers RESULT_CANCELED.
package com.linecorp.ads.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class PlayerView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        setResult(RESULT_CANCELED);
    }
}
