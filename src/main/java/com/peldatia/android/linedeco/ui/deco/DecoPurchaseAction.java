/*
 * Purchase dialog for a single deco. Confirming sends a purchase request and logs the
 * pack-purchase event. The request's result goes to the owner's balance callback, which updates
 * the coin balance and refreshes the screen.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.Context;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.dialog.PurchaseDialog;
import com.peldatia.android.linedeco.ui.dialog.PurchaseMode;

class DecoPurchaseAction extends PurchaseDialog {

    final DecoDetailActivity owner;
    final BaseDeco deco;

    DecoPurchaseAction(DecoDetailActivity owner, Context context, PurchaseMode purchaseMode,
                       DecoType decoType, BaseDeco deco) {
        // The mode and type are handled by the PurchaseDialog superclass; this subclass only keeps
        // the owner and the deco that onConfirm needs.
        super(context, purchaseMode, decoType);
        this.owner = owner;
        this.deco = deco;
    }

    @Override
    public void onConfirm() {
        // The request is keyed by the deco's type number and sequence; its result goes to the
        // owner's createBalanceCallback.
        ApiManager.fetchPurchase(deco.getDecoType().getTypeNo(), deco.getDecoSeq(), owner.createBalanceCallback());
        // The event is logged right after the request is sent, before its result comes back.
        FlurryTracker.logTypedEvent(EventCode.PACK_END_PURCHASE);
    }
}
