/*
 * Non-cancelable prompt with update and cancel buttons, both routed to this class's onClick.
 * Update opens the store page for the app's own package without closing the dialog. Cancel
 * dismisses it, which first notifies any DismissCallback. An optional extra listener is then told
 * which button was pressed.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.Mobile.wallpaper.R;

public class UpdateRequiredDialog extends MessageDialog implements DialogInterface.OnClickListener {

    DismissCallback dismissCallback;

    DialogInterface.OnClickListener clickListener;

    public UpdateRequiredDialog(Context context) {
        super(context);
        setCancelable(false);
        setMessage(context.getString(R.string.android_please_update_to_use_paiditems));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.android_update), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.android_cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            // Open play store
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            break;

        case DialogInterface.BUTTON_NEGATIVE:
            // Close dialog
            dismiss();
            break;
        }

        // Runs after the built-in handling, so on cancel the outer listener sees an already
        // dismissed dialog.
        if (clickListener != null)
            clickListener.onClick(this, which);
    }

    @Override
    public void dismiss() {
        // The callback runs on every dismiss call, before the superclass closes the window.
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
        super.dismiss();
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
