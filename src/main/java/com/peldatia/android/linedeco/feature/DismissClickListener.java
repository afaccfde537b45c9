/*
 * Click handler that closes the login popup with its animated dismiss, then opens the main
 * activity through ActivityHelper with null and false. The dismiss comes first, so the exit
 * animation starts before navigation.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.view.View;

import com.peldatia.android.linedeco.util.ActivityHelper;

final class DismissClickListener implements View.OnClickListener {

    final LoginPopupWindow popupWindow;
    final Activity activity;

    DismissClickListener(LoginPopupWindow popupWindow, Activity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        ActivityHelper.startMainActivity(activity, null, false);
    }

}
