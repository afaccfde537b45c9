/*
 * Dialog click callback that finishes the controller's activity; EmptyViewController attaches it
 * to the NEED_TO_UPDATE dialog.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.DialogInterface;

class DialogFinishListener
implements DialogInterface.OnClickListener
{

    final EmptyViewController controller;

    DialogFinishListener(EmptyViewController controller)
    {
        super();
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        controller.activity.finish();
    }

}
