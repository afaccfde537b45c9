/*
 * Dismiss callback for EmptyViewController's shared error dialog. It always clears the static
 * dialog so that a later error can open a new one. Unless ErrorType.isMaintainActivity holds for
 * the stored type, it also finishes the activity and sets the controller's reference to it to
 * null.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.bean.ErrorType;

class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {

    final EmptyViewController controller;
    final ErrorType errorType;

    ErrorDialogDismissListener(EmptyViewController controller, ErrorType errorType)
    {
        super();
        this.controller = controller;
        this.errorType = errorType;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        EmptyViewController.errorDialog = null;

        if ( !ErrorType.isMaintainActivity(errorType) && controller.activity != null){
            controller.activity.finish();

            controller.activity = null;
        }
    }
}
