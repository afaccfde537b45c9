/*
 * When the purchase dialog closes, this posts the dialog's yes/no choice together with the deco's
 * type number, its sequence and the owner's current totalCoin.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

class DecoDismissListener implements DialogInterface.OnDismissListener {

    final DecoDetailActivity owner;
    final BaseDeco deco;

    DecoDismissListener(DecoDetailActivity owner, BaseDeco deco) {
        this.owner = owner;
        this.deco = deco;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ApiManager.postFlagTripleAlt(owner.purchaseDialog.isYesClicked(),
                deco.getDecoType().getTypeNo(), deco.getDecoSeq(), owner.totalCoin);
    }
}
