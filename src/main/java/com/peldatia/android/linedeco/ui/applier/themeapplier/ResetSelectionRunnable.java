/*
 * When run, scrolls the icon dialog's list back to its first entry, reading the list from the
 * dialog at that moment.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

class ResetSelectionRunnable implements Runnable {

    final SelectIconDialogFragment dialog;

    ResetSelectionRunnable(SelectIconDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.iconList.setSelection(0);
    }
}
