/*
 * Handles taps on the charge button that MyPointFragment borrows from its parent activity. It
 * starts PurchasePointActivity with arguments built from the "myPoint" source, then logs the
 * point-info charge event once startActivity has returned.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class MyPointChargeClickListener implements View.OnClickListener {

    final MyPointFragment owner;

    MyPointChargeClickListener(MyPointFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), PurchasePointActivity.class);
        intent.putExtras(PurchasePointActivity.createArguments("myPoint"));
        owner.startActivity(intent);
        FlurryTracker.logTypedEvent(EventCode.POINT_INFO_CHARGE);
    }

}
