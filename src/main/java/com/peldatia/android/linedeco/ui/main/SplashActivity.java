/*
 * Shows a splash layout for one second, then runs SplashFinishRunnable, which is posted to a
 * Handler made on the main thread in onCreate; back presses are ignored meanwhile.
 * isFromNotification reads the "fromNotification" extra, and shouldShowPushNotice combines it with
 * the stored notification setting.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ui.deco.BaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * Splash Activity
 */
public class SplashActivity extends BaseActivity {


    @Override
    protected void onResume() {
        super.onResume();
        trackSite(SplashActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        Runnable runnable = new SplashFinishRunnable(this);
        // The Handler is bound to the main thread's looper, so the runnable runs on the UI thread
        // 1,000 ms later.
        new Handler().postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));

        if (getApplicationContext() != null) {
        }
    }

    @Override
    public void onBackPressed() {
        // 스플래시 화면이 떠있는 동안 back key는 무시한다.
    }

    final boolean isFromNotification() {
        Intent receivedIntent = getIntent();
        // With no intent, or no "fromNotification" extra, this is false.
        boolean isFromNotification = receivedIntent != null
                                    ? receivedIntent.getBooleanExtra("fromNotification", false)
                                    : false;

        return isFromNotification;
    }

    /**
     * A start from a notification while push is turned off: the test Scheme.isPushDisabled makes.
     */
    final boolean shouldShowPushNotice() {
        return isFromNotification() && !PreferenceHelper.isReceiveNoti();
    }
}
