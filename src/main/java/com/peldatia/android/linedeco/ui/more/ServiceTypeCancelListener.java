/*
 * Dismisses the server-mode picker without changing anything when its negative cancel button is
 * pressed.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;

class ServiceTypeCancelListener implements DialogInterface.OnClickListener {
    final MoreFragment owner;

    ServiceTypeCancelListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
