/*
 * Holds one apply run's progress dialog and request list. Each progress event bumps the fragment's
 * addedCount and shows it in the dialog. The result applies the theme requests and moves on to
 * wallpapers, and the finish event re-enables the done button.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.ui.applier.iconapplier.ApplyListener;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplyHelper;
import com.peldatia.android.linedeco.ui.applier.iconapplier.IconApplyRequest;
import com.peldatia.android.linedeco.ui.dialog.InviteResultRunnable;

import java.util.ArrayList;

/**
 * Relays ApplyIconsThread events to the dialog and fragment; events may arrive after the screen is
 * gone, hence the checks.
 */
class IconApplyProgressListener implements ApplyListener {

    final ApplyThemeIconsFragment fragment;
    final InviteResultRunnable dialog;
    /**
     * Same list given to ApplyIconsThread; its first entry supplies the theme passed to
     * applyThemeRequests.
     */
    final ArrayList icons;

    IconApplyProgressListener(ApplyThemeIconsFragment fragment, InviteResultRunnable dialog, ArrayList icons) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.icons = icons;
    }

    @Override
    public void onResult(boolean done) {
        // The dialog is dismissed before the theme requests are applied and navigation starts;
        // proceedToWallpaper does its own liveness checks.
        fragment.dismissDialog(dialog);
        IconApplyHelper.applyThemeRequests(((IconApplyRequest) icons.get(0)).getTheme(), icons, done);
        fragment.proceedToWallpaper();
    }

    @Override
    public void onFinished() {
        // The button is re-enabled only while the fragment is added and the button is shown on
        // screen.
        if (fragment.isAdded() && fragment.doneButton.isShown()) {
            fragment.doneButton.setEnabled(true);
            fragment.dismissDialog(dialog);
        }
    }

    @Override
    public void onIconUpdated(int progress, boolean apply) {
        // The progress argument is ignored and each event adds one; with 4 requests, three events
        // show 3 of 4.
        if (!fragment.isDialogStale(dialog)) {
            fragment.addedCount++;
            dialog.setProgress(fragment.addedCount);
        }
    }
}
