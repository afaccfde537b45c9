/*
 * Hides the dialog's keyboard whenever the app list's scroll state changes, both when scrolling
 * starts and when it stops; the per-frame scroll callback is left empty.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final ShortcutAppChooserDialog dialog;

    ListScrollListener(ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        dialog.hideKeyboard();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
