/*
 * Bridges a View click on one MessageDialog button to a DialogInterface.OnClickListener, passing
 * the dialog and the button constant. With a null listener the click does nothing, and the dialog
 * stays open.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    final DialogInterface.OnClickListener listener;

    final int which;

    ButtonClickListener(MessageDialog dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
