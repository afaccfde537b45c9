/*
 * Dismisses the animation show-once picker without saving anything when its neutral cancel button
 * is pressed.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;

class VisibleOnceCancelListener implements DialogInterface.OnClickListener {
    final MoreFragment owner;

    VisibleOnceCancelListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
