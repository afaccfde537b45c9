/*
 * FragmentActivity counterpart of BaseActivity that also keeps a resumed flag for subclasses. The
 * flag turns true in onResume and trackSite and false at the end of onPause. onPause calls super
 * first, then posts a g built from this activity and a_2.a() to the decor view.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.support.v4.app.FragmentActivity;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.nhncorp.a.a.a_2;
import com.nhncorp.a.a.g;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Read through isActivityResumed; trackSite also sets it, so it can be true without onResume
     * having run.
     */
    private boolean resumed = false;

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        if (LineDecoApplication.isArmCpu) {
            LineDecoApplication.isArmCpu = false;
        }
    }

    protected void trackSite(String siteName) {
        resumed = true;
        if (LineDecoApplication.isArmCpu) {
            LineDecoApplication.isArmCpu = false;
        }
        AppLog.debug("BaseFragmentActivity", "siteName:" + siteName);

        a_2 timeChecker = a_2.a();
        timeChecker.a(siteName);


    }

    @Override
    protected void onPause() {
        super.onPause();
        a_2 timeChecker = a_2.a();
        g _timeChecker
                = new g(this, timeChecker);
        getWindow().getDecorView().post(_timeChecker);
        AppLog.debug("BaseFragmentActivity", "onPause: post timeSaveTask");
        resumed = false;
    }

    /**
     * Returns true if {@link #onResume()} has run and {@link #onPause()} has not run since.
     */
    protected boolean isActivityResumed() {
        return resumed;
    }

}
