/*
 * Relays dismissal of the More-menu rating dialog to RatingHelper, advancing its rating flow
 * whether the result was positive or not.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.ui.dialog.RateUsListener;
import com.peldatia.android.linedeco.ui.playguide.RatingHelper;

class RateUsCallback implements RateUsListener {
    final MoreFragment owner;

    RateUsCallback(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(DialogInterface dialog, boolean isPositiveResult) {
        //다이얼로그가 사라졌으면 rate 체크진행과정 다음스텝.
        RatingHelper.advanceFromStageThree();
    }
}
