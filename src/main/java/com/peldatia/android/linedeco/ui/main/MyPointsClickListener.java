/*
 * A logged-in user opens the my-points detail screen. Otherwise the click logs a login-menu event
 * and opens LoginActivity for result with request code 179, marked as coming from home.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;

class MyPointsClickListener implements View.OnClickListener {

    final MainActivity activity;

    MyPointsClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SessionManager.isLoggedIn()) {
            Intent intent = new Intent(activity, MoreDetailActivity.class);
            intent.putExtra("moreDetailType", MenuType.MY_POINTS);
            activity.startActivity(intent);
        } else {
            FlurryTracker.logTypedEvent(EventCode.MENU_LOGIN);
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("fromHome", true);
            activity.startActivityForResult(intent, 179);
        }
    }
}
