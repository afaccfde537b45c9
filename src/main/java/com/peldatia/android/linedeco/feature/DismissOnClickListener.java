/*
 * Closes the dialog on click; it serves as the OK button of showAuthorizeFailedDialog.
 */
package com.peldatia.android.linedeco.feature;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
