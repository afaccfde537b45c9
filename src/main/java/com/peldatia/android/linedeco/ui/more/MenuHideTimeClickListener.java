/*
 * Saves the row picked in the menu-hide-time dialog as a delay in milliseconds, then closes the
 * dialog.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.PreferenceHelper;

class MenuHideTimeClickListener implements DialogInterface.OnClickListener {
    final MoreFragment owner;

    MenuHideTimeClickListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row index counts seconds: "없음" at 0 stores 0 and "3초" at 3 stores 3000.
        PreferenceHelper.setWallpaperMenuHideTime(which * 1000);
        dialog.dismiss();
    }
}
