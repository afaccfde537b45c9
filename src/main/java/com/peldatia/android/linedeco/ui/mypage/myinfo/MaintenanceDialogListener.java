/*
 * Closes the maintenance error dialog when its button is pressed, and does nothing else.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.DialogInterface;

class MaintenanceDialogListener implements DialogInterface.OnClickListener{
    final ChargeHistoryResponseHandler handler;
    MaintenanceDialogListener(ChargeHistoryResponseHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
