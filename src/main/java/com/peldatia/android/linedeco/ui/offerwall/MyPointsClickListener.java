/*
 * Click handler for the points button in the offerwall header: it starts MoreDetailActivity with
 * the moreDetailType extra set to MenuType.MY_POINTS, as a plain start with no result expected
 * back.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;

class MyPointsClickListener implements View.OnClickListener {


    final OfferwallActivity activity;

    MyPointsClickListener(OfferwallActivity activity) {
        this.activity = activity;
    }
        @Override
        public void onClick(View v) {
         Intent intent = new Intent(activity, MoreDetailActivity.class);

         intent.putExtra("moreDetailType", MenuType.MY_POINTS);
            activity.startActivity(intent);
        }
}
