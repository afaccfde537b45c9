package com.peldatia.android.linedeco.ui.deco;

import android.content.Context;
import android.content.Intent;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.dialog.PurchaseDialog;
import com.peldatia.android.linedeco.ui.dialog.PurchaseMode;
import com.peldatia.android.linedeco.ui.mypage.myinfo.PurchasePointActivity;

/**
 * Dialog shown when points must be topped up. Confirming opens the point-purchase screen from the
 * owner activity and logs the charge event. The dialog's mode and deco type are passed straight to
 * PurchaseDialog.
 */
class PurchasePointAction extends PurchaseDialog {

    final DecoDetailActivity owner;

    PurchasePointAction(DecoDetailActivity owner, Context context, PurchaseMode purchaseMode,
                        DecoType decoType) {
        super(context, purchaseMode, decoType);
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Show purchasePoint
        Intent intent = new Intent(owner, PurchasePointActivity.class);
        // The arguments tag the caller as "detail" and turn the exit animation on for the purchase
        // screen.
        intent.putExtras(PurchasePointActivity.createArgumentsWithExitAnim("detail", true));
        owner.startActivity(intent);
        // This runs right after startActivity so the modal slide-up animation replaces the default
        // transition, while the owner holds in place.
        owner.overridePendingTransition(R.anim.modal_up_enter, R.anim.hold);
        FlurryTracker.logTypedEvent(EventCode.DETAIL_PACK_PURCHAGE_CHARGE_OK);
    }
}
