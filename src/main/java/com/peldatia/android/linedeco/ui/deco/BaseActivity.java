/*
 * Base activity that clears the LineDecoApplication.isArmCpu flag on resume and in trackSite.
 * trackSite logs the site name and passes it to a_2.a(). onPause posts a g, built from this
 * activity and that same object, to the window's decor view before calling super.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.app.Activity;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.nhncorp.a.a.a_2;
import com.nhncorp.a.a.g;

public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        if (LineDecoApplication.isArmCpu) {
            LineDecoApplication.isArmCpu = false;
        }
    }

    protected void trackSite(String siteName) {

        if (LineDecoApplication.isArmCpu) {
            LineDecoApplication.isArmCpu = false;
        }
        AppLog.debug("BaseActivity", "siteName:" + siteName);

        a_2 timeChecker = a_2.a();
        timeChecker.a(siteName);
    }

    @Override
    protected void onPause() {
        a_2 timeChecker = a_2.a();
        g _timeChecker
                = new g(this, timeChecker);
        getWindow().getDecorView().post(_timeChecker);

        AppLog.debug("BaseActivity", "onPause: post timeSaveTask");
        super.onPause();
    }

}
