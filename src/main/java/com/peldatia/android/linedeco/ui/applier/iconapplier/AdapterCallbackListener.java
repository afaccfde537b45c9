/*
 * Reacts to list updates from AppIconListAdapter on behalf of ShortcutAppChooserDialog. When the
 * update is not a filter result, it resets list focus and scroll, and on every update it resyncs
 * the search bar visibility and list height for the new mode.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class AdapterCallbackListener implements AppListCallback {
    final ShortcutAppChooserDialog dialog;

    AdapterCallbackListener(ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onListUpdated(int mode, boolean filtered) {
        if(!filtered) {
            // 리스트 화면 전환시에는 포커스와 스크롤 위치를 초기화한다.
            dialog.appListView.clearFocus();
            // Posting defers the focus reset until the current UI message has finished, so it runs
            // after the list has taken its new data.
            dialog.appListView.post(new FocusRequestRunnable(this));
        }
        dialog.setSearchBarVisibility(mode);
        dialog.updateListHeight(mode);
    }
}
