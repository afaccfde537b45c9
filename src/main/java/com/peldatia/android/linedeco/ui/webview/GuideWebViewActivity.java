/*
 * Shows a GuideWebFragment full-screen with the action bar hidden, passing it the intent extras as
 * its arguments. buildArguments makes a bundle holding a "guideNo" string. onDismissed ends the
 * guide flow: it shows a toast, finishes any open clock-widget preview with a result, logs a
 * widget-guide event and finishes this activity.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.widget.clock.ClockWidgetPreviewActivity;

/**
 * Web view activity for guide. (Hide action bar)
 */
public class GuideWebViewActivity extends BaseActionBarActivity {

    GuideWebFragment guideFragment;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearContentView();
        getActionBarView().setVisibility(View.GONE);

        FragmentManager manager = getSupportFragmentManager();
        guideFragment = new GuideWebFragment();

        if (getIntent() != null) {
            // Without an intent the fragment is given no arguments at all.
            guideFragment.setArguments(getIntent().getExtras());
        }

        manager.beginTransaction().replace(R.id.content, guideFragment).commit();
        manager.executePendingTransactions();
    }

    /**
     * On resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(GuideWebViewActivity.class.getSimpleName());
    }

    public static final Bundle buildArguments(String guideNo) {
        Bundle args = new Bundle();
        args.putString("guideNo", guideNo);
        return args;
    }

    public void onDismissed() {
        Toast.makeText(this, R.string.android_widget_guide_toast, Toast.LENGTH_LONG).show();
        // The preview is reached through its static currentInstance field; when that is null there
        // is nothing to close.
        if (ClockWidgetPreviewActivity.currentInstance != null) {
            ClockWidgetPreviewActivity.currentInstance.finishWithResult();
        }
        FlurryTracker.logTypedEvent(EventCode.WIDGET_GUIDE_HOME);
        finish();
    }
}
