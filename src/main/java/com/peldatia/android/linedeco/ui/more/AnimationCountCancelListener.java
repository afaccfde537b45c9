/*
 * Dismisses the animation-count picker without saving anything when its neutral cancel button is
 * pressed.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;

class AnimationCountCancelListener implements DialogInterface.OnClickListener {
    final MoreFragment owner;

    AnimationCountCancelListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
