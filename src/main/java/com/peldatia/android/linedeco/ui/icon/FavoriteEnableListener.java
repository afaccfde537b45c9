/*
 * Re-enables the activity's favorite button whenever the dialog it is attached to is dismissed,
 * however that dismissal happens.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.DialogInterface;

class FavoriteEnableListener implements DialogInterface.OnDismissListener {
    private final IconDetailActivity activity;

    FavoriteEnableListener(IconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.buttonSet.getFavoriteButton().setEnabled(true);
    }
}
