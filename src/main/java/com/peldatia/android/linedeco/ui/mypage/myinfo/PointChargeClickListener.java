/*
 * Handles the empty-state button of the charge history. It clears the owner's loading flag, then
 * requests the next page while more pages exist; otherwise it opens PurchasePointActivity from the
 * "myPoint" source and logs the charge event. PaymentHistoryCallback picks the button label by the
 * same hasMore test.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class PointChargeClickListener implements View.OnClickListener {

    final ChargeHistoryListFragment owner;

    PointChargeClickListener(ChargeHistoryListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loading = false;
        if (owner.hasMore) {
            owner.requestPage();
        } else {

            Intent intent = new Intent(owner.getActivity(), PurchasePointActivity.class);
            intent.putExtras(PurchasePointActivity.createArguments("myPoint"));
            owner.startActivity(intent);
            FlurryTracker.logTypedEvent(EventCode.POINT_INFO_CHARGE);

        }
    }

}
