/*
 * OK-button callback for the shared error dialog: it dismisses the dialog held in
 * EmptyViewController's static field, which also fires that dialog's dismiss listener.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{

    final EmptyViewController controller;

    DismissDialogListener(EmptyViewController controller)
    {
        super();
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        EmptyViewController.errorDialog.dismiss();
    }

}
