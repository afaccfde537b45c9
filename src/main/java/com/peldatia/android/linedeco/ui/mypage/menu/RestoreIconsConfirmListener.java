/*
 * Handles the yes button of the restore-default-icons dialog in settings. It reloads the home
 * icons through the launcher icon reader, logs the confirmation event and then dismisses the
 * dialog.
 */
package com.peldatia.android.linedeco.ui.mypage.menu;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;

class RestoreIconsConfirmListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    RestoreIconsConfirmListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        LauncherIconReader.loadHomeIcons();
        FlurryTracker.logTypedEvent(EventCode.RESTORE_ICONS_POPUP_OK_BUTTON);
        // Dismissal comes last, so the dialog stays open until the reload call returns.
        dialog.dismiss();
    }
}
