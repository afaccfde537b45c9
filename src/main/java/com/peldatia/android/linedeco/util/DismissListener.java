/*
 * Click listener whose only action is to dismiss the dialog, whichever button was pressed.
 */
package com.peldatia.android.linedeco.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
    }
}
