/*
 * Re-enables the activity's favourite control whenever the dialog this listener is attached to is
 * dismissed.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.DialogInterface;

class ShareDismissListener
        implements DialogInterface.OnDismissListener {

    final WidgetPackDetailActivity activity;

    ShareDismissListener(final WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setFavoriteEnabled(true);
    }
}
