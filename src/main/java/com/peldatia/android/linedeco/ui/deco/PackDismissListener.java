/*
 * Posts the yes/no choice from the owner's needMorePointDialog when that dialog closes, along with
 * the deco's type number, sequence and current totalCoin.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

class PackDismissListener implements DialogInterface.OnDismissListener {

    final DecoDetailActivity owner;
    final BaseDeco deco;

    PackDismissListener(DecoDetailActivity owner, BaseDeco deco) {
        this.owner = owner;
        this.deco = deco;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ApiManager.postFlagTriple(owner.needMorePointDialog.isYesClicked(),
                deco.getDecoType().getTypeNo(), deco.getDecoSeq(), owner.totalCoin);
    }
}
